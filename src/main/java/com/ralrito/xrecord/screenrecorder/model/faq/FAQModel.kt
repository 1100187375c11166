/*
 * Holds one FAQ question and its answer, both empty by default, and writes them to and rebuilds
 * them from a Parcel by hand.
 */
package com.ralrito.xrecord.screenrecorder.model.faq

import android.os.Parcel
import android.os.Parcelable

data class FAQModel(
    var question: String = "",
    var answer: String = "",
) : Parcelable {

    override fun toString(): String {
        return "FAQModel(question=$question, answer=$answer)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FAQModel> {
        override fun createFromParcel(parcel: Parcel): FAQModel =
            FAQModel(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<FAQModel?> = arrayOfNulls(size)
    }
}
