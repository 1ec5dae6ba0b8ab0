/*
 * Immutable data class carrying a single image path, compared by value.
 */
package com.android.bjcr.event

data class FaceUploadEvent(val imagePath: String)
