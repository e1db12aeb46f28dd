/*
 * Server reply to the system config request: a status plus nested exchange rates and a call
 * surcharge. No setters exist, so fields are filled by reflection.
 */
package com.eltalin.momo.entry;

/**
 * 服务器下发的系统配置（action systemConfig）。
 */
public class SystemConfigResult {
    private int status;
    private SystemConfig config;

    public int getStatus() {
        return status;
    }

    public SystemConfig getConfig() {
        return config;
    }

    public static class SystemConfig {
        /** 1 朵鲜花可兑换的U币 */
        private int assetsFlowersExchange;
        /** 1 元可兑换的U币 */
        private int rmbExchange;
        /** 高质量通话每分钟附加费（U币） */
        private int highQualityTalk;

        public int getAssetsFlowersExchange() {
            return assetsFlowersExchange;
        }

        public int getRmbExchange() {
            return rmbExchange;
        }

        public int getHighQualityTalk() {
            return highQualityTalk;
        }
    }
}
