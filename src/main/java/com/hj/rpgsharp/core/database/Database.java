/*
 * Keeps one in-memory SQLite connection and uses it as an arithmetic evaluator. queryAmount runs
 * "select <expression> amount" and returns the first column, clamped to be non-negative.
 */
package com.hj.rpgsharp.core.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Database {
    private static final Database instance = new Database();

    public static Database getInstance() {
        return instance;
    }

    private Connection connection;
    private Statement statement;

    private Database() {
        try {
            // Nothing is persisted; if opening fails, both fields stay null.
            connection = DriverManager.getConnection("jdbc:sqlite::memory:");
            statement = connection.createStatement();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double queryAmount(String query) {
        // All whitespace is stripped, e.g. "10 * 2" becomes "10*2", runs as "select 10*2 amount"
        // and yields 20.
        query = query.replaceAll("\\s+", "");
        try (ResultSet result = statement.executeQuery("select " + query + " amount")) {
            double count = result.getDouble(1);
            // Results of zero or below, and SQL errors, all come back as 0, e.g. an expression
            // giving -5 returns 0.
            return count > 0d ? count : 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return 0d;
        }
    }

    public void close() {
        try {
            statement.close();
            connection.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
