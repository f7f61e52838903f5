package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * An article of the feed: a campaign of the contents endpoint, shown with its title and text.
 */
class NativeArticle(val unitId: String, val article: Ad)
