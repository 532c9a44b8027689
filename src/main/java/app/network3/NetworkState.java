/*
 * A value object for four network flags: connected, validated, metered and not roaming. It has
 * matching equals, hashCode and toString.
 */
package app.network3;

public class NetworkState {

    public boolean connected;
    public boolean metered;
    public boolean notRoaming;
    public boolean validated;

    /**
     * The parameter order is connected, validated, metered, notRoaming. This differs from the
     * order the fields are declared in.
     */
    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkState)) return false;

        NetworkState other = (NetworkState) o;

        return connected == other.connected &&
                validated == other.validated &&
                metered == other.metered &&
                notRoaming == other.notRoaming;
    }

    /**
     * Each flag adds a separate power of two (bits 0, 4, 8 and 12), so all sixteen combinations
     * hash to distinct values and agree with equals. For example, connected plus validated gives 1
     * + 16 = 17.
     */
    @Override
    public int hashCode() {
        int b = 0;
        if (connected) b += 1; // 0b00000001
        if (validated) b += 16; // 0b00010000
        if (metered) b += 256; // 0b100000000
        if (notRoaming) b += 4096; // 0b1000000000000
        return b;
    }

    @Override
    public String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]", connected, validated, metered, notRoaming);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMetered() {
        return metered;
    }

    public boolean isNotRoaming() {
        return notRoaming;
    }

    public boolean isValidated() {
        return validated;
    }

}
