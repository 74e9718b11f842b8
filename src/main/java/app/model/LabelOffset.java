/*
 * An immutable label with an x and y offset that can travel inside Android Parcels. writeToParcel
 * writes the label string and then the two floats. The protected Parcel constructor reads them
 * back in that same order, and CREATOR uses it to rebuild instances.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelOffset implements Parcelable {
    private final String label;
    private final float offsetX;
    private final float offsetY;

    public static final Parcelable.Creator<LabelOffset> CREATOR = new Parcelable.Creator<LabelOffset>() {
        @Override
        public LabelOffset createFromParcel(Parcel parcel) {
            return new LabelOffset(parcel);
        }

        @Override
        public LabelOffset[] newArray(int i) {
            return new LabelOffset[i];
        }
    };

    public LabelOffset(String label, float x, float y) {
        this.label = label;
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes (string, x, y); reordering either side
     * mixes up the values.
     */
    protected LabelOffset(Parcel in) {
        this.label = in.readString();
        this.offsetX = in.readFloat();
        this.offsetY = in.readFloat();
    }

    public String getLabel() {
        return label;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

}
