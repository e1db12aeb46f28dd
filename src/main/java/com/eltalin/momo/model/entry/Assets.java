/*
 * Holds three int counters, assets_u, assets_flowers and voice_tariff, each with a plain getter
 * and setter; all three stay zero until set.
 */
package com.eltalin.momo.model.entry;

public class Assets {
	private int assets_u;
	
	private int assets_flowers;
	
	private int voice_tariff;

	public int getAssets_u() {
		return assets_u;
	}

	public void setAssets_u(int assets_u) {
		this.assets_u = assets_u;
	}

	public int getAssets_flowers() {
		return assets_flowers;
	}

	public void setAssets_flowers(int assets_flowers) {
		this.assets_flowers = assets_flowers;
	}

	public int getVoice_tariff() {
		return voice_tariff;
	}

	public void setVoice_tariff(int voice_tariff) {
		this.voice_tariff = voice_tariff;
	}
	
}
