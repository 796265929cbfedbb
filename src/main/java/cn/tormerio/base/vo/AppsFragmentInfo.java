/*
 * Holds the tab id, as a string, that a fragment was made for; AppsRootFragment fills it from its
 * index.
 */
package cn.tormerio.base.vo;

/**
 * What a fragment knows of the tab it stands for.
 */
public class AppsFragmentInfo {

	private String customizeTabId;

	public AppsFragmentInfo(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}
}
