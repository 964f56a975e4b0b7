/*
 * Checks the upgrade hook on the H2 database behind DB: of two tables, only the one created
 * without the extra column is dropped, and a second run does not fail on the table already gone.
 */
package kd.opmc.epa.mservice;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

class EPADropTableUpgradeServiceTest {

    @Test
    void dropsOnlyTheTableThatLacksItsColumn() {
        // Dropping first keeps the test repeatable, since the stub's default in-memory URL uses
        // DB_CLOSE_DELAY=-1 and the database outlives a single test.
        DB.execute(DBRoute.of("hr"), "DROP TABLE IF EXISTS T_EPA_NORMALCONF");
        DB.execute(DBRoute.of("hr"), "DROP TABLE IF EXISTS T_EPA_PLUSMNSCONF");
        DB.execute(DBRoute.of("hr"), "CREATE TABLE T_EPA_NORMALCONF (FID BIGINT)");
        DB.execute(DBRoute.of("hr"), "CREATE TABLE T_EPA_PLUSMNSCONF (FID BIGINT, FISFORCEDCONTROL CHAR(1))");

        new EPADropTableUpgradeService().afterExecuteSqlWithResult("1.0", "1", "hr", "epa.sql");
        assertFalse(DB.exitsTable(DBRoute.of("hr"), "T_EPA_NORMALCONF"));
        assertTrue(DB.exitsTable(DBRoute.of("hr"), "T_EPA_PLUSMNSCONF"));

        // a second run meets the dropped table missing and leaves it so
        new EPADropTableUpgradeService().afterExecuteSqlWithResult("1.0", "1", "hr", "epa.sql");
        assertTrue(DB.exitsTable(DBRoute.of("hr"), "T_EPA_PLUSMNSCONF"));
    }
}
