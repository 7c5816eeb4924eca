package pradny;

/**
 * Thrown when an output stream cannot be written in the form an encoder needs.
 */
public class UnsupportedOutputException extends Exception {

	public UnsupportedOutputException(String message) {
		super(message);
	}
}
