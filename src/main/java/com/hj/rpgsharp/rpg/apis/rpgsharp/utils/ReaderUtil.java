package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReaderUtil {

    /**
     * 예시 파일인지 확인합니다
     * @param file 파일
     * @return "example" 이나 "-" 로 시작할경우 예시 파일로 치부합니다.
     */
    public static boolean isExample(File file) {
        // Prefixes are case-sensitive and apply to folders too, so a matching folder's whole
        // subtree is skipped.
        return (file.getName().startsWith("example") ||
                file.getName().startsWith("-"));
    }

    /**
     * 파일을 읽습니다
     * @param path 파일의 경로
     * @return 하위 폴더를 포함한 파일 목록
     */
    public static List<File> readFiles(String path){
        // Files come back in listFiles order, which is not sorted.
        List<File> fileList = new ArrayList<>();
        readFiles(path, fileList);
        return fileList;
    }

    /**
     * 파일을 읽습니다.
     * @param PATH 파일의 경로
     * @param FILE_LIST 파일 리스트
     */
    public static void readFiles(String PATH, List<File> FILE_LIST) {
        // PATH must be an existing directory. listFiles returns null otherwise, and the assert
        // only checks that when assertions are enabled.
        File[] files = new File(PATH).listFiles();

        assert files != null;
        for (File file : files) {
            if (!isExample(file)) {

                if (file.isDirectory()) readFiles(PATH + File.separator + file.getName() + File.separator, FILE_LIST);

                else FILE_LIST.add(file);

            }
        }
    }


}
