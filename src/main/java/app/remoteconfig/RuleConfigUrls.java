/*
 * Builds the remote-config URL by appending rule/config/get to ruleDomain, adding no separator.
 */
package app.remoteconfig;

import sdk.SdkContext;

public final class RuleConfigUrls
{

    // 远程配置拉取地址
    public static String getRuleConfigUrl()
    {
        return SdkContext.getInstance().getSettings().ruleDomain + "rule/config/get";
    }
}
