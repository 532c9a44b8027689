/*
 * Sends a Character as a full int, widening the char on write and narrowing it back on read.
 */
package ipc.parcel;

import android.os.Parcel;

public class CharacterParcelSerializer implements ParcelSerializer<Character> {
    @Override
    public boolean matches(Object param) {
        return param instanceof Character;
    }

    @Override
    public void write(Parcel parcel, Object param) {
        parcel.writeInt((Character) param);
    }

    @Override
    public Character read(Parcel parcel) {
        // The cast restores the original char: 'A' travels as 65 and reads back as 'A'.
        return (char) parcel.readInt();
    }
}
