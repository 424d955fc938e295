package ua.renlalix.ap24v6.dependencies;

import ua.renlalix.confirmcore.shared.LabelProvider;
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment;
import ua.renlalix.p24core.smartproxy.ProxyEnvironment;
import ua.renlalix.p24core.smartproxy.RcEnvironment;
import ua.renlalix.p24core.smartproxy.ServerSettings;
import ua.renlalix.p24core.smartproxy.TestEnvironment;

public final class HdnUrlProvider implements LabelProvider {
    public final int switching_field;

    public HdnUrlProvider(int i2) {
        this.switching_field = i2;
    }

    @Override // ua.renlalix.confirmcore.shared.LabelProvider
    public final String getLabel() {
        // Mode 0 chooses the rc host for both TEST and RC environments and the production host for
        // any other environment. Every other mode always returns the production host. The AutoTests environment (a
        // server of this machine, chosen by the server URL setting) keeps the pin below its own URL.
        switch (this.switching_field) {
            case 0:
                ProxyEnvironment environment = ServerSettings.INSTANCE.getEnvironment();
                if (environment instanceof AutoTestsEnvironment) return environment.baseUrl + "hdn";
                return (environment.equals(TestEnvironment.TEST) || environment.equals(RcEnvironment.RC)) ? "https://hdn-rc.bank.example" : "https://hdn.bank.example";
            default:
                return "https://hdn.bank.example";
        }
    }
}
