/*
 * Represents a question with its preview text, a stored answer count, asker details and the full
 * answer list, all parcelled field by field. Answers are nested by writing a size prefix and then
 * each QaAnswer's own parcel form, so reading and writing must stay in lock-step.
 */
package com.tordevik.payaboutpage.data

import android.os.Parcel
import android.os.Parcelable

data class QaItem(
    val id: String,
    val question: String,
    val answerPreview: String,
    val answerCount: Int,
    private val askerName: String,
    val askerAvatarSeed: Int,
    val answers: List<QaAnswer>
) : Parcelable {
    /**
     * Mirrors writeToParcel: six scalar fields, then the list size, then that many answers read
     * through QaAnswer.CREATOR. For example, a size of 2 reads two answer records.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        question = parcel.readString()!!,
        answerPreview = parcel.readString()!!,
        answerCount = parcel.readInt(),
        askerName = parcel.readString()!!,
        askerAvatarSeed = parcel.readInt(),
        answers = parcel.readInt().let { size ->
            ArrayList<QaAnswer>(size).apply {
                repeat(size) { add(QaAnswer.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(question)
        dest.writeString(answerPreview)
        // answerCount is written as stored and is not derived from answers.size.
        dest.writeInt(answerCount)
        dest.writeString(askerName)
        dest.writeInt(askerAvatarSeed)
        dest.writeInt(answers.size)
        answers.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QaItem> = object : Parcelable.Creator<QaItem> {
            override fun createFromParcel(parcel: Parcel): QaItem = QaItem(parcel)
            override fun newArray(size: Int): Array<QaItem?> = arrayOfNulls(size)
        }
    }
}
