package app.base;

/** An activity handed to a multi-mode handler, which casts it back to the screen it serves. */
public interface ActivityHolder {
}
