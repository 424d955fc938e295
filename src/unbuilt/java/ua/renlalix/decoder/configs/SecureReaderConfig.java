/*
 * Holds one xNode that can be assigned only once. A second assignment throws, while assigning null
 * leaves the field unset.
 */
package ua.renlalix.decoder.configs;

import ua.renlalix.decoder.xNode;

public class SecureReaderConfig implements ReaderConfig {
	private xNode mXNode;

	public xNode getXNode() {
		return mXNode;
	}

	public void setXNode(xNode mXNode) {
		if (this.mXNode != null) {
			throw new IllegalStateException("xNode already set in SecureReaderConfig");
		} else {
			this.mXNode = mXNode;
		}
	}
}
