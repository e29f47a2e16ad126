/*
 * Gson fills va and tagihan by their JSON names. The same two values travel through a Parcel,
 * written and read in the same order by writeToParcel and CREATOR, which rebuilds the item through
 * the empty constructor.
 */
package com.ic.projectabsensi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One VA entry of a ticket; equal when VA and amount are, so a ticket item can be taken off the
 * selection by value.
 */
public final class ListVaItem implements Parcelable {
    @SerializedName("va")
    private String va;

    @SerializedName("tagihan")
    private Integer tagihan;

    public ListVaItem() {
    }

    public final String getVa() {
        return va;
    }

    public final void setVa(String va) {
        this.va = va;
    }

    public final Integer getTagihan() {
        return tagihan;
    }

    public final void setTagihan(Integer tagihan) {
        this.tagihan = tagihan;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ListVaItem)) return false;
        ListVaItem item = (ListVaItem) other;
        // Objects.equals makes null fields match, so two items with null va and null tagihan are
        // equal.
        return Objects.equals(va, item.va) && Objects.equals(tagihan, item.tagihan);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal items land in the same HashSet
        // bucket.
        return Objects.hash(va, tagihan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(va);
        // writeValue keeps a null tagihan null. createFromParcel must read va and then tagihan, in
        // this order.
        dest.writeValue(tagihan);
    }

    public static final Creator<ListVaItem> CREATOR = new Creator<ListVaItem>() {
        @Override
        public ListVaItem createFromParcel(Parcel source) {
            ListVaItem item = new ListVaItem();
            item.va = source.readString();
            item.tagihan = (Integer) source.readValue(Integer.class.getClassLoader());
            return item;
        }

        @Override
        public ListVaItem[] newArray(int size) {
            return new ListVaItem[size];
        }
    };
}
