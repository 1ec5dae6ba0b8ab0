/*
 * Holds one door's colour id, name and access code and makes it Parcelable. The three fields are
 * written and read back in the same order.
 */
package com.android.bjcr.model.community

import android.os.Parcel
import android.os.Parcelable

data class OpenDoorModel(
    var colorId: Int,
    var doorName: String?,
    var accessCode: String?
) : Parcelable {
    /**
     * colorId is a non-null Int, so it uses readInt/writeInt rather than readValue. Reading only
     * works if the order matches writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(colorId)
        parcel.writeString(doorName)
        parcel.writeString(accessCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenDoorModel> {
        override fun createFromParcel(parcel: Parcel): OpenDoorModel {
            return OpenDoorModel(parcel)
        }

        override fun newArray(size: Int): Array<OpenDoorModel?> {
            return arrayOfNulls(size)
        }
    }

}
