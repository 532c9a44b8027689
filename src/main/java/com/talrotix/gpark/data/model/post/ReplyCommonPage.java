/*
 * Parcelable page of replies holding a total count and a list. writeToParcel writes a leading int
 * 1, then the total, then the list. Creator reads the same three values back in that order.
 */
package com.talrotix.gpark.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ReplyCommonPage implements Parcelable {
    /**
     * Set separately from dataList, so it need not match the list's size.
     */
    private long total;
    private List<Reply> dataList;
    public static final Parcelable.Creator<ReplyCommonPage> CREATOR = new Creator();


    public final long getTotal() {
        return this.total;
    }

    public final void setTotal(long totalc) {
        this.total = totalc;
    }

    public final List<Reply> getDataList() {
        return this.dataList;
    }

    public final void setDataList(List<Reply> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int, total and list written here are what createFromParcel reads back, so both sides
        // must stay in step.
        dest.writeInt(1);
        dest.writeLong(this.total);
        dest.writeList(this.dataList);
    }

    public static final class Creator implements Parcelable.Creator<ReplyCommonPage> {

        @Override
        public final ReplyCommonPage createFromParcel(Parcel in) {
            // Reads exactly the int, total and list written by writeToParcel.
            int version = in.readInt();
            ReplyCommonPage page = new ReplyCommonPage();
            page.setTotal(in.readLong());
            // Builds a new ArrayList with Reply's class loader for the elements; a null list
            // written by writeList reads back as null.
            page.setDataList(in.readArrayList(Reply.class.getClassLoader()));
            return page;
        }


        @Override
        public final ReplyCommonPage[] newArray(int size) {
            return new ReplyCommonPage[size];
        }
    }
}
