package com.vellezo;

/**
 * One gallery image path and whether it is selected.
 */
public class SampleModel {
	private String path;
	private boolean selected;

	public SampleModel(String path, boolean selected) {
		this.path = path;
		this.selected = selected;
	}

	public String getPath() {
		return path;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
