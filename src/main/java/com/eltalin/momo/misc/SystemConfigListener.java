/*
 * Handles the systemConfig reply. When status is 1 and a config object is present, it copies the
 * flower exchange rate, RMB exchange rate and high-quality talk fee into SystemConfig; a null
 * result, any other status or a missing config changes nothing.
 */
package com.eltalin.momo.misc;

import com.eltalin.momo.entry.SystemConfigResult;
import com.eltalin.momo.preference.SystemConfig;

class SystemConfigListener implements RequestManager.ResponseCallback<SystemConfigResult> {

    final RequestManager owner;

    SystemConfigListener(RequestManager manager) {
        owner = manager;
    }

    @Override
    public void onResult(SystemConfigResult result) {

        if (result != null && result.getStatus() == 1) {
            SystemConfigResult.SystemConfig config = result.getConfig();
            if (config != null) {
                // The three values are stored only together, so a partial config is never written.
                SystemConfig.getInstance().setFlowerExchange(config.getAssetsFlowersExchange());
                SystemConfig.getInstance().setUmoneyExchange(config.getRmbExchange());
                SystemConfig.getInstance().setHeightQualityFee(config.getHighQualityTalk());
            }
        }
    }
}
