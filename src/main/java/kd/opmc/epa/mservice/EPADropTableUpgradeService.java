/*
 * Upgrade hook run after an upgrade SQL file executes. On the hr route it drops T_EPA_NORMALCONF
 * when that table lacks column FWEIGHT, and drops T_EPA_PLUSMNSCONF when that table lacks
 * FISFORCEDCONTROL.
 */
package kd.opmc.epa.mservice;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDException;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;

public class EPADropTableUpgradeService implements IUpgradeService {

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        try {
            // The existence check comes first, so the conditional DROP statement is only sent for
            // a table that is present.
            if (DB.exitsTable(DBRoute.of("hr"),"T_EPA_NORMALCONF")) {
                String sql = "IF NOT EXISTS (SELECT 1 FROM KSQL_USERCOLUMNS WHERE KSQL_COL_TABNAME = 'T_EPA_NORMALCONF' AND KSQL_COL_NAME ='FWEIGHT') DROP TABLE T_EPA_NORMALCONF";
                DB.execute(DBRoute.of("hr"), sql);
            }
            if (DB.exitsTable(DBRoute.of("hr"),"T_EPA_PLUSMNSCONF")) {
                String plusMnsSql = "IF NOT EXISTS (SELECT 1 FROM KSQL_USERCOLUMNS WHERE KSQL_COL_TABNAME = 'T_EPA_PLUSMNSCONF' AND KSQL_COL_NAME ='FISFORCEDCONTROL') DROP TABLE T_EPA_PLUSMNSCONF";
                DB.execute(DBRoute.of("hr"), plusMnsSql);
            }
        } catch (Exception e) {
            // Any failure is rethrown as a KDException with systemError, which aborts the upgrade
            // step.
            throw new KDException(e, BosErrorCode.systemError);
        }
        // On success the method returns null and builds no UpgradeResult.
        return null;
    }
}
