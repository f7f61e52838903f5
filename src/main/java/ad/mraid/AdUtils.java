/*
 * Opens ad click targets on the device and supplies small helpers for permission, connectivity,
 * screen and foreground checks. openClickUrl picks an intent by the URL's scheme. When no app
 * handles it, the call falls back through openViaPlayStore, openMarketSearch and
 * openExternalBrowser, each of which views a URI with FLAG_ACTIVITY_NEW_TASK so that a
 * non-activity Context can launch it. These fallbacks return whether an activity started, and
 * openClickUrl checks that result only on the package-details path. The class holds no state apart
 * from the constant scheme set, so its static methods can be called in any order.
 */
package ad.mraid;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import ad.log.Logger;

public abstract class AdUtils {

    /**
     * True for null, an empty string or a string of only whitespace; for example "  " trims to
     * length zero and counts as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.length() <= 0 || str.trim().length() <= 0;
    }

    /**
     * Schemes that openClickUrl launches directly as app links. The lookup lowercases the URL's
     * scheme, so entries must stay lowercase. A scheme here also needs a case in the package
     * switch below, or a failed launch falls back to a store search by scheme name instead of a
     * details page.
     */
    public static final HashSet<String> ALLOWED_SCHEMES = new HashSet<>(
            Arrays.asList(
                    "hogangnono",
                    "coupang",
                    "kakaolink",
                    "naversearchapp",
                    "fb",
                    "instagram",
                    "youtube",
                    "netflix",
                    "baemin",
                    "yogiyo",
                    "daangn",
                    "zigzag",
                    "elevenst",
                    "gmarket",
                    "supertoss",
                    "kakaopay",
                    "nmap",
                    "samsunginternet",
                    "chrome"
            )
    );

    /**
     * Dispatches on the URL's scheme, compared without case: web URLs go to ACTION_VIEW, allowed
     * schemes go to their app with a store fallback, market URLs go to the store, intent URLs go
     * through resolution, tel, sms and mailto open dial or compose screens, and anything else is
     * viewed with a store search on failure.
     */
    public static void openClickUrl(Context context, String url) {
        Uri parsed = Uri.parse(url);
        String scheme = parsed.getScheme();
        Logger.debug("CLICK : " + scheme + " " + url);
        Logger.error("CLICK " + scheme);

        // http and https are tested before the allowed set, so a web link never reaches a store
        // fallback; a launch failure is only logged.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Logger.debug("CLICK HTTP_HTTPS");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.debug("goClickUrl " + url + " " + e.getMessage());
            }
        } else if (scheme != null && ALLOWED_SCHEMES.contains(scheme.toLowerCase())) {
            Logger.debug("CLICK ALLOWED_SCHEMES");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(parsed);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                String schemeName = parsed.getScheme();
                String lowerScheme = schemeName.toLowerCase();
                String packageName;
                switch (lowerScheme) {
                    case "kakaolink":
                        packageName = "com.kakao.talk";
                        break;
                    case "naversearchapp":
                        packageName = "com.nhn.android.search";
                        break;
                    case "fb":
                        packageName = "com.facebook.katana";
                        break;
                    case "instagram":
                        packageName = "com.instagram.android";
                        break;
                    case "youtube":
                        packageName = "com.google.android.youtube";
                        break;
                    case "netflix":
                        packageName = "com.netflix.mediaclient";
                        break;
                    case "baemin":
                        packageName = "com.sampleapp";
                        break;
                    case "yogiyo":
                        packageName = "com.fineapp.yogiyo";
                        break;
                    case "daangn":
                        packageName = "com.towneers.www";
                        break;
                    case "zigzag":
                        packageName = "com.croquis.zigzag";
                        break;
                    case "elevenst":
                        packageName = "com.elevenst";
                        break;
                    case "gmarket":
                        packageName = "com.ebay.kr.gmarket";
                        break;
                    case "supertoss":
                        packageName = "viva.republica.toss";
                        break;
                    case "kakaopay":
                        packageName = "com.kakaopay.app";
                        break;
                    case "coupang":
                        packageName = "com.coupang.mobile";
                        break;
                    case "hogangnono":
                        packageName = "com.hogangnono.hogangnono";
                        break;
                    case "nmap":
                        packageName = "com.nhn.android.nmap";
                        break;
                    case "kakaomap":
                        packageName = "net.daum.android.map";
                        break;
                    case "samsunginternet":
                        packageName = "com.sec.android.app.sbrowser";
                        break;
                    case "chrome":
                        packageName = "com.android.chrome";
                        break;
                    default:
                        packageName = "";
                        break;
                }

                // An unmapped scheme has no package to show, so the store is searched by the
                // scheme name instead.
                if (packageName == "") {
                    Logger.error("scheme NOT_FOUND_PACKAGE " + schemeName);
                    openMarketSearch(context, schemeName);
                } else {
                    // A mapped scheme builds a market details URI from its package id; if neither
                    // the store app nor a browser opens it, a store search by scheme name is
                    // tried.
                    if (!AdUtils.openViaPlayStore(context, Uri.parse("market://details?id=" + packageName))) {
                        openMarketSearch(context, schemeName);
                    }
                }
            }
        } else if ("market".equalsIgnoreCase(scheme)) {
            Logger.debug("CLICK MARKET");
            openViaPlayStore(context, parsed);
        } else if ("intent".equalsIgnoreCase(scheme)) {
            Logger.debug("CLICK INTENT");
            try {
                // URI_INTENT_SCHEME parses the intent: URL form, including extras such as
                // browser_fallback_url and an optional package.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector and adding CATEGORY_BROWSABLE means the URL
                    // cannot name an explicit target; only activities whose filters accept
                    // browsable intents can resolve.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        // setFlags replaces any flags carried in the URL with
                        // FLAG_ACTIVITY_NEW_TASK alone.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        // When the intent names a package, that package's store details page takes
                        // priority over browser_fallback_url. With neither a package nor a
                        // fallback, nothing opens.
                        if (intent.getPackage() != null) {
                            fallbackUrl = "market://details?id=" + intent.getPackage();
                        }
                        if (fallbackUrl != null) {
                            // A fallback web URL also goes through openViaPlayStore, which simply
                            // views it; its id lookup only matters if no activity handles the URI.
                            openViaPlayStore(context, Uri.parse(fallbackUrl));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("Intent 처리 실패 " + e.getMessage());
            }
        } else if ("tel".equalsIgnoreCase(scheme)) {
            Logger.debug("CLICK TEL");
            try {
                // ACTION_DIAL only fills in the dialer; no call is placed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(parsed);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error("전화 걸기 처리 실패 " + e.getMessage());
                openMarketSearch(context, "phone");
            }
        } else if ("sms".equalsIgnoreCase(scheme)) {
            Logger.debug("CLICK SMS");
            try {
                // The scheme-specific part keeps the recipients and any query, so sms:12345
                // becomes smsto:12345 for ACTION_SENDTO.
                String specificPart = parsed.getSchemeSpecificPart();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:" + specificPart));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error("SMS 처리 실패 " + e.getMessage());
                openMarketSearch(context, "message");
            }
        } else if ("mailto".equalsIgnoreCase(scheme)) {
            Logger.debug("CLICK MAILTO");
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(parsed);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error("이메일 처리 실패 " + e.getMessage());
                openMarketSearch(context, "mail");
            }
        } else {
            Logger.error("CLICK UNKNOWN");
            try {
                // Unrecognised schemes are still offered to any app that claims them; only a
                // missing handler triggers the store search by scheme name, and other exceptions
                // propagate.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Logger.error("Unknown scheme 처리 실패: " + url + " " + e.getMessage());
                openMarketSearch(context, scheme);
            }
        }
    }

    // Largest multiple of base that does not exceed limit (0 if none).
    public static int largestMultiple(int base, float limit) {
        // Steps through base, 2×base, 3×base and so on while each value stays within limit,
        // keeping the last one. For base 30 and limit 100 it keeps 30, 60 and 90 and stops at 120,
        // returning 90. A base above limit skips the loop and returns 0.
        int i = 1;
        int result = 0;

        for (int temp = base * i; temp <= limit; i++, temp = base * i) {
            Logger.debug("maxSize : " + limit);
            Logger.debug("start : " + i);
            Logger.debug("result : " + temp);
            result = base * i;
        }

        return result;
    }

    // True when the phone state permission has not been granted.
    public static boolean lacksPhoneStatePermission(Context context) {
        String permission;
        // From SDK level 33 upward, READ_BASIC_PHONE_STATE is checked instead of READ_PHONE_STATE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_BASIC_PHONE_STATE;
        } else {
            permission = android.Manifest.permission.READ_PHONE_STATE;
        }
        // Any result other than granted makes this return true.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Views marketUri and returns true when an activity starts. Only ActivityNotFoundException is
     * handled: then the id query parameter is put into the Play Store web details page, which
     * openExternalBrowser opens. A URI without id returns false.
     */
    public static boolean openViaPlayStore(Context context, Uri marketUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(marketUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // getQueryParameter throws for non-hierarchical URIs, so the lookup has its own catch
            // and returns false in that case.
            try {
                String pkgName = marketUri.getQueryParameter("id");
                if (pkgName == null) {
                    Logger.error("packagename is null " + e.getMessage());
                    return false;
                }
                String fallbackUrl = "https://play.google.com/store/apps/details?id=" + pkgName;
                return openExternalBrowser(context, fallbackUrl);
            } catch (Exception ex) {
                Logger.error("packagename " + ex.getMessage());
                return false;
            }
        }
    }

    /**
     * Trims, form-encodes as UTF-8 and trims again, so " a b " becomes "a+b". Null input or an
     * encoding failure is logged with its stack trace and yields an empty result.
     */
    public static String urlEncode(String data) {
        String result = "";
        try {
            result = URLEncoder.encode(data.trim(), "UTF-8").trim();
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("getEncode : "));
        }
        return result;
    }

    /**
     * A network that is still connecting counts as online; with no active network the result is
     * false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Logger.debug("isOnline true");
            return true;
        } else {
            Logger.warn("isOnline false");
            return false;
        }
    }

    /**
     * Searches the store app for param, appended to the query as given. If no store app handles
     * it, the same search is tried in a browser. The result tells whether any activity started.
     */
    public static boolean openMarketSearch(Context context, String param) {
        try {
            String searchUrl = "market://search?q=";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl + param));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (param != "") {
                String searchUrl = "https://play.google.com/store/search?q=";
                return openExternalBrowser(context, searchUrl + param);
            }
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // PowerManager.isInteractive is true while the device is awake and ready for the user.
        boolean isScreenOn = powerManager.isInteractive();
        return isScreenOn;
    }

    // True unless one of the app's packages belongs to a foreground process; any failure keeps the current result.
    public static boolean isAppInBackground(Context context, String process) {
        // Any process value other than "1" skips the check and reports foreground, that is false.
        if (!"1".equals(process)) {
            return false;
        } else {
            boolean inBackground = true;
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                // A null or empty process list leaves the result true.
                if (runningProcesses != null && runningProcesses.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                        if (info.importance == 100) {
                            for (String pkg : info.pkgList) {
                                if (pkg.equals(context.getPackageName())) {
                                    inBackground = false;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (Logger.debugEnabled) {
                    e.printStackTrace();
                }
            } finally {
                // Returning from finally yields inBackground whether or not an exception occurred,
                // so failures never reach the caller.
                return inBackground;
            }
        }
    }

    /**
     * Any exception, not only a missing handler, is logged and becomes false, so callers can use
     * this as the last fallback.
     */
    public static boolean openExternalBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("외부 브라우저 열기 실패 " + e.getMessage());
            return false;
        }
    }
}
