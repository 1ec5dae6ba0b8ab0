package com.android.bjcr.model.community

/**
 * Base of the rows a bottom list dialog shows. The subclass keeps its own id, communityId and
 * title properties, so this class stores nothing: a second field of the same name would make
 * Gson refuse the subclass.
 */
open class BaseBottomDialogModel(communityId: Long, id: Long, title: String?)
