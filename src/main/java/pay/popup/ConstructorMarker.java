package pay.popup;

/* Marker type used only to select a constructor overload */
public final class ConstructorMarker {
}
