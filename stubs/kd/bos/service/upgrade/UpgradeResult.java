// Stand-in for the platform's UpgradeResult: the result type of an upgrade hook.
package kd.bos.service.upgrade;

public class UpgradeResult {
}
