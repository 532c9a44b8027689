package app.core2;

public class Pair2<F, S> {

	public final F first;
	public final S second;

	public Pair2(F f, S s) {
		this.first = f;
		this.second = s;
	}

	public static <A, B> Pair2<A, B> of(A a, B b) {
		return new Pair2<>(a, b);
	}

	public static boolean objectsEqual(Object a, Object b) {
		// True when both values are null or when a.equals(b).
		return (a != null && a.equals(b)) || a == b;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pair2)) {
			return false;
		}
		Pair2<?, ?> pair = (Pair2<?, ?>) o;
		return objectsEqual(pair.first, first) && objectsEqual(pair.second, second);
	}

	@Override
	public int hashCode() {
		// XOR ignores order, so Pair2.of(a, b) and Pair2.of(b, a) share a hash even when the pairs
		// are unequal.
		return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
	}

	@Override
	public String toString() {
		return "Pair{" + (first == null ? null : first) + " " + (second == null ? null : second) + "}";
	}

}
