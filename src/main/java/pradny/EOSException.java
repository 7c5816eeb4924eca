package pradny;

/**
 * Thrown when a bit stream has no more bits to give: the last bit written has been read.
 */
public class EOSException extends Exception {

	public EOSException(String message) {
		super(message);
	}
}
