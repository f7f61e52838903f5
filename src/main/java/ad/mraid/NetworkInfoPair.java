/*
 * Immutable pair of a category and a network type code, as NetworkTypeDetector returns it.
 */
package ad.mraid;

public final class NetworkInfoPair {
    public final int category;
    public final int networkType;

    public NetworkInfoPair(int cat, int type) {
        category = cat;
        networkType = type;
    }
}
