/*
 * Mutable holder for one text string, null until set.
 */
package unnamed;

public class TextModel {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
