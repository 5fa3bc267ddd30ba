// Stand-in for compose-runtime's SnapshotStateList Parcelable creator: reads the size, then each value.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SnapshotStateListCreator implements Parcelable.ClassLoaderCreator<SnapshotStateList> {
    @Override
    public final SnapshotStateList createFromParcel(Parcel in, ClassLoader loader) {
        SnapshotStateList list = new SnapshotStateList();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            list.add(in.readValue(loader));
        }
        return list;
    }

    @Override
    public final SnapshotStateList createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public final SnapshotStateList[] newArray(int size) {
        return new SnapshotStateList[size];
    }
}
