/*
 * Holds one community activity's details and carries them between Android components as a
 * Parcelable. writeToParcel writes the 23 fields in declaration order. The Parcel constructor
 * reads them back in that same order, and CREATOR calls that constructor. Because a Parcel stores
 * values by position rather than by name, adding, removing or reordering a field means changing
 * both methods together.
 */
package com.android.bjcr.model.community

import android.os.Parcel
import android.os.Parcelable

//活动信息
data class CommunityActivityModel(

    val activityEndTime: String? = "",
    val activityEndTimeLong: Long = 0,
    val activityStartTime: String? = "",
    val activityStartTimeLong: Long = 0,
    val activityState: Int = 0, //活动状态
    val address: String? = "",
    val bannerImgUrl: String? = "",
    val communityId: Int = 0,
    val content: String? = "",
    val externalUrl: String? = "",
    val createTime: String? = "",
    val id: Long = 0,
    val name: String? = "",
    val signupEndTimeLong: Long = 0,
    val signupEndTime: String? = "",
    val signupNumber: Int = 0,
    val signupStartTime: String? = "",
    val signupStartTimeLong: Long = 0,
    val signupState: Int = -1, // 报名状态
    val signupStatus: Int = -1,//参与活动状态
    val type: Int = -1,
    val updateTime: String? = "",
    val updateTimeLong: Long = 0

) : Parcelable {
    // 无参构造：字符串为空，数值字段均为 -1
    constructor() : this(
        "", -1, "", -1, -1, "", "", -1, "", "", "", -1, "", -1, "", -1, "", -1, -1, -1, -1, "", -1
    )

    /**
     * Rebuilds the object by reading in exactly the order writeToParcel wrote. String fields are
     * nullable because readString can return null when a null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong()!!,
        parcel.readString(),
        parcel.readLong()!!,
        parcel.readInt()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()!!,
        parcel.readString(),
        parcel.readLong()!!,
        parcel.readString(),
        parcel.readInt()!!,
        parcel.readString(),
        parcel.readLong()!!,
        parcel.readInt()!!,
        parcel.readInt()!!,
        parcel.readInt()!!,
        parcel.readString(),
        parcel.readLong()!!,
    )

    /**
     * Writes each field in declaration order, with time strings kept next to their Long forms. The
     * Parcel constructor assumes this sequence, so any change here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityEndTime)
        parcel.writeLong(activityEndTimeLong)
        parcel.writeString(activityStartTime)
        parcel.writeLong(activityStartTimeLong)
        parcel.writeInt(activityState)
        parcel.writeString(address)
        parcel.writeString(bannerImgUrl)
        parcel.writeInt(communityId)
        parcel.writeString(content)
        parcel.writeString(externalUrl)
        parcel.writeString(createTime)
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(signupEndTimeLong)
        parcel.writeString(signupEndTime)
        parcel.writeInt(signupNumber)
        parcel.writeString(signupStartTime)
        parcel.writeLong(signupStartTimeLong)
        parcel.writeInt(signupState)
        parcel.writeInt(signupStatus)
        parcel.writeInt(type)
        parcel.writeString(updateTime)
        parcel.writeLong(updateTimeLong)
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable framework looks for a static
     * field with that name when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<CommunityActivityModel> {
        override fun createFromParcel(parcel: Parcel): CommunityActivityModel {
            return CommunityActivityModel(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill when it unparcels a typed array of
         * these models.
         */
        override fun newArray(size: Int): Array<CommunityActivityModel?> {
            return arrayOfNulls(size)
        }
    }
}
