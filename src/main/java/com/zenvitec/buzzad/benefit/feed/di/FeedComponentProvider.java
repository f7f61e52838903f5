/*
 * Hands out the feed's dependency component to whatever holds one.
 */
package com.zenvitec.buzzad.benefit.feed.di;

public interface FeedComponentProvider {
    FeedComponent getFeedComponent();
}
