/*
 * Abstract base that packs zero as the caller value into info.
 */
package app.error2;

public abstract class CodedException0 extends CodedException {
    protected CodedException0() {
        super(0);
    }
}
