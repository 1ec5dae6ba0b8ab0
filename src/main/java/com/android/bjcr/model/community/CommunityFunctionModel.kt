/*
 * Holds one community function entry and lets it travel through Android Parcels. writeToParcel
 * writes the nine fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, so the two lists must always be changed together. The nullable numeric fields go through
 * writeValue/readValue so that a null survives the round trip.
 */
package com.android.bjcr.model.community

import android.os.Parcel
import android.os.Parcelable

data class CommunityFunctionModel(
    var id: Long? = -1,
    var comId: Long? = -1,
    var functionIcon: String? = null,
    var functionName: String? = null,
    var clickType: Int? = 0,
    var tip: String? = null,
    var functionType: Int? = 0,
    var jumpUrl: String? = null,
    var extra: String? = null
) : Parcelable {
    /**
     * Each `as?` cast yields null when the stored value was null or is not the expected type. A
     * field written as null therefore comes back as null, not as the -1 or 0 default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(comId)
        parcel.writeString(functionIcon)
        parcel.writeString(functionName)
        parcel.writeValue(clickType)
        parcel.writeString(tip)
        parcel.writeValue(functionType)
        parcel.writeString(jumpUrl)
        parcel.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds this object through the CREATOR name when it rebuilds instances.
     * newArray returns an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<CommunityFunctionModel> {
        override fun createFromParcel(parcel: Parcel): CommunityFunctionModel {
            return CommunityFunctionModel(parcel)
        }

        override fun newArray(size: Int): Array<CommunityFunctionModel?> {
            return arrayOfNulls(size)
        }
    }

}
