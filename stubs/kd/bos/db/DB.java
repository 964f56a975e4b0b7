// Stand-in for the platform's DB: runs SQL on the H2 database named by system property db.url.
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DB {

    private static final Pattern IF_NOT_EXISTS = Pattern.compile("IF NOT EXISTS \\((.*)\\)\\s*(.*)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:mem:hr;DB_CLOSE_DELAY=-1"));
    }

    public static boolean exitsTable(DBRoute route, String tableName) {
        try (Connection conn = connect(); ResultSet rs = conn.getMetaData().getTables(null, null, tableName, null)) {
            return rs.next();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the SQL; the dialect form "IF NOT EXISTS (query) statement" runs the statement only when the query finds no row. */
    public static boolean execute(DBRoute route, String sql) {
        try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
            stmt.execute("CREATE VIEW IF NOT EXISTS KSQL_USERCOLUMNS AS SELECT TABLE_NAME KSQL_COL_TABNAME,"
                    + " COLUMN_NAME KSQL_COL_NAME FROM INFORMATION_SCHEMA.COLUMNS");
            Matcher matcher = IF_NOT_EXISTS.matcher(sql.trim());
            if (matcher.matches()) {
                try (ResultSet rs = stmt.executeQuery(matcher.group(1))) {
                    if (rs.next()) {
                        return false;
                    }
                }
                sql = matcher.group(2);
            }
            return stmt.execute(sql);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
