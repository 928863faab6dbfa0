/*
 * Carries one answer with its author name, badge text, body and an integer avatar seed, and
 * implements Parcelable by hand so it can be passed in a Bundle or Intent.
 */
package com.tordevik.payaboutpage.data

import android.os.Parcel
import android.os.Parcelable

data class QaAnswer(
    val username: String,
    val badge: String = "永久会员",
    val content: String,
    val avatarSeed: Int = 0
) : Parcelable {
    /**
     * Reads back in the same order that writeToParcel writes: three strings, then the int. A null
     * string fails at the !! assertion.
     */
    private constructor(parcel: Parcel) : this(
        username = parcel.readString()!!,
        badge = parcel.readString()!!,
        content = parcel.readString()!!,
        avatarSeed = parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(badge)
        dest.writeString(content)
        dest.writeInt(avatarSeed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QaAnswer> = object : Parcelable.Creator<QaAnswer> {
            override fun createFromParcel(parcel: Parcel): QaAnswer = QaAnswer(parcel)
            override fun newArray(size: Int): Array<QaAnswer?> = arrayOfNulls(size)
        }
    }
}
