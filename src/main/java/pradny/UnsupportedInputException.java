package pradny;

/**
 * Thrown when an input stream cannot be read in the form a decoder expects.
 */
public class UnsupportedInputException extends Exception {

	public UnsupportedInputException(String message) {
		super(message);
	}
}
