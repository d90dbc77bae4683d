package unnamed;

/**
 * Thrown when AndroidManifest.xml lacks a permission, service or receiver the push library needs.
 */
public class MissingManifestException extends RuntimeException {

	public MissingManifestException(String message) {
		super(message);
	}
}
