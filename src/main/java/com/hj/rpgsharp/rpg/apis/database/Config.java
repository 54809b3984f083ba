package com.hj.rpgsharp.rpg.apis.database;

import com.hj.rpgsharp.RPGSharpPlugin;

/**
 * Reads every db.* value through RPGSharpPlugin.loadDatabaseConfig(), calling it once per value
 * rather than sharing one result.
 */
public class Config {

    /**
     * MongoDB 연결 문자열을 생성합니다.
     *
     * @return Mongo DB 접속을 위한 ConnectionString
     */
    public static String getMongoConnectionString() {
        String url = getMongoURL();
        String address = getMongoAddress();
        int port = getMongoPort();
        String user = getMongoUser();
        String password = getMongoPass();
        return String.format("%s%s:%s@%s", url, user, password, address);
    }

    /**
     * 데이터베이스 설정의 db.url 값을 반환합니다.
     *
     * @return db.url
     */
    public static String getMongoURL() {
        return RPGSharpPlugin.getInstance().loadDatabaseConfig().getString("db.url");
    }


    /**
     * 데이터베이스 설정의 db.address 값을 반환합니다.
     *
     * @return db.address
     */
    public static String getMongoAddress() {
        return RPGSharpPlugin.getInstance().loadDatabaseConfig().getString("db.address");
    }


    /**
     * 데이터베이스 설정의 db.port 값을 반환합니다.
     *
     * @return db.port
     */
    public static int getMongoPort() {
        return RPGSharpPlugin.getInstance().loadDatabaseConfig().getInt("db.port");
    }


    /**
     * 데이터베이스 설정의 db.user 값을 반환합니다.
     *
     * @return db.user
     */
    public static String getMongoUser() {
        return RPGSharpPlugin.getInstance().loadDatabaseConfig().getString("db.user");
    }


    /**
     * 데이터베이스 설정의 db.password 값을 반환합니다.
     *
     * @return db.password
     */
    public static String getMongoPass() {
        return RPGSharpPlugin.getInstance().loadDatabaseConfig().getString("db.password");
    }
}
