/*
 * Parcelable carrier for a notification's jump fields, whose two Int fields default to -1.
 */
package com.android.bjcr.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationJumpUrlModel constructor(
    var type: String? = null,
    var jumpUrl: String? = null,
    var isOutside: Int? = -1,
    var urlType: Int? = -1,
    var extra: String? = null,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and as? Int turns a stored
     * null back into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(jumpUrl)
        // writeValue rather than writeInt lets a null Int survive the round trip.
        parcel.writeValue(isOutside)
        parcel.writeValue(urlType)
        parcel.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is the field Android looks up to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NotificationJumpUrlModel> {
        override fun createFromParcel(parcel: Parcel): NotificationJumpUrlModel {
            return NotificationJumpUrlModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationJumpUrlModel?> {
            return arrayOfNulls(size)
        }
    }
}
