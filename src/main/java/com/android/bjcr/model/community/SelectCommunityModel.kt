/*
 * Describes a community and structure choice shown in a bottom dialog, and makes it Parcelable.
 * The superclass is built from communityId, id and a label that joins the two titles, e.g. "Park"
 * and "B2" give "ParkB2".
 */
package com.android.bjcr.model.community

import android.os.Parcel
import android.os.Parcelable

class SelectCommunityModel(
    val id: Long = -1,
    val communityTitle: String?,
    var communityId: Long = -1,
    var structureId: Long,
    var structureTitle: String?,
    var title: String?
) : BaseBottomDialogModel(
    communityId,
    id,
    communityTitle + structureTitle
),
    Parcelable {

    /**
     * Reads the six fields in the order writeToParcel writes them. The superclass values are not
     * stored in the parcel; the primary constructor derives them again from these fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Builds a placeholder with every id set to -1 and every text field null.
     */
    constructor() : this(
        id = -1,
        communityTitle = null,
        communityId = -1,
        structureId = -1,
        structureTitle = null,
        title = null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(communityTitle)
        parcel.writeLong(communityId)
        parcel.writeLong(structureId)
        parcel.writeString(structureTitle)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectCommunityModel> {
        override fun createFromParcel(parcel: Parcel): SelectCommunityModel {
            return SelectCommunityModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectCommunityModel?> {
            return arrayOfNulls(size)
        }
    }

}
