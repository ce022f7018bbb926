/*
 * Lists authentication modes, each with the integer code stored for it.
 */
package unnamed;

public enum AuthMode {
	   DEMO(0), DUAL(1), PIN(2);

	    private final int value;

	    AuthMode(int value) {
	        this.value = value;
	    }

	    public int getValue() {
	        return value;
	    }
}
