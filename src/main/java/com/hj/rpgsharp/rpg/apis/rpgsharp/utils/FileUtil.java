/*
 * Static helpers that move game data as JSON between objects, local files and MongoDB collections
 * reached through RPGSharpDB. File writers serialize with the shared pretty-printing Gson, and
 * file readers parse UTF-8 text back into JsonObjects or typed objects. Database writers upsert a
 * document keyed on one of its own fields, either on the caller's thread or on a short-lived
 * thread pool. Several overloads take a sync flag or a second filter value that they do not use
 * and forward to another overload, so check which one actually does the work before changing
 * behaviour.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.database.DBUtils;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.bson.Document;
import org.bson.conversions.Bson;

public class FileUtil {
	/**
	 * Compact Gson with HTML escaping disabled, used for string conversion and typed file reads.
	 */
	private static final Gson DEFAULT_GSON;
	/**
	 * Same settings as DEFAULT_GSON plus indentation; used for everything written to disk.
	 */
	private static final Gson PRETTY_PRINT_GSON;
	
	static {
		// One builder feeds both instances: DEFAULT_GSON is created before setPrettyPrinting
		// mutates the builder, so swapping these two lines would make both instances pretty-print.
		GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
		DEFAULT_GSON = builder.create();
		PRETTY_PRINT_GSON = builder.setPrettyPrinting().create();
	}
	
	public static Gson getDefaultGson() {
		return DEFAULT_GSON;
	}
	
	public static Gson getPrettyPrintGson() {
		return PRETTY_PRINT_GSON;
	}
	
	public static String toJson(Object o) {
		return getDefaultGson().toJson(o);
	}
	
	public static Object toObject(String j, Class<?> clazz) {
		return DEFAULT_GSON.fromJson(j, clazz);
	}
	
	/**
	 * Creates missing parent directories and the file, then reformats the given JSON text and
	 * overwrites the whole file in UTF-8. A createFile failure is rethrown unchecked, while a
	 * failure during the write is only printed.
	 */
	public static void write(File file, String json) {
		if (!file.exists()) {
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			Path path = Paths.get(file.getPath());
			try {
				Files.createFile(path);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		// The text must be a JSON object; an array or primitive throws here, after the empty file
		// may already have been created.
		String prettyJson = PRETTY_PRINT_GSON.toJson(read(json));
		// newOutputStream truncates existing content, so the file ends up holding only the new
		// JSON.
		try (OutputStream outputStream = Files.newOutputStream(file.toPath());
			 OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
			 BufferedWriter bufferedWriter = new BufferedWriter(writer)) {
			bufferedWriter.write(prettyJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * Same flow as the String overload, but serializes the object directly and catches any
     * Exception from the write.
     */
    public static void write(File file, Object object) {
        if (!file.exists()) {
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			Path path = Paths.get(file.getPath());
			try {
				Files.createFile(path);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		String json = PRETTY_PRINT_GSON.toJson(object);
		try (OutputStream outputStream = Files.newOutputStream(file.toPath());
			 OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
			 BufferedWriter bufferedWriter = new BufferedWriter(writer)) {
			bufferedWriter.write(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rewrites every JSON file in a directory whose field named by filter equals the same field of
	 * obj. For example, with filter "id" and obj.id "7", only files containing "id":"7" are
	 * replaced with obj.
	 */
	public static void overwriteMatchingFiles(String location, Object obj, String filter) {
		File[] files = new File(location).listFiles();
		// listFiles returns null when location is not a readable directory, so nothing is written.
		if (files == null) {
			return;
        }
        // obj must serialize to an object that has a non-null value for filter; otherwise this
        // throws before any file is touched.
        String filterValue = FileUtil.toJsonObject(obj).get(filter).getAsString();
		for(File file : files) {
			JsonObject jsonObject = read(file);
			// Files whose names lack ".json" read as null, and files without the field are
			// skipped.
			if (jsonObject == null || jsonObject.get(filter) == null) {
				continue;
			}
			if (filterValue.equals(jsonObject.get(filter).getAsString())) {
				FileUtil.write(file, obj);
            }
		}
	}

    /**
     * Upserts the object's document: replaceOne swaps the document matching doc[filter_1] or
     * inserts it when none matches.
     */
    public static void write(Object object, String collectionName, String filter_1, boolean sync) {
        final Document doc = RPGSharpDB.toDocument(object);
        final MongoCollection<Document> documentMongoCollection =
            RPGSharpDB.getRPGSharpDB(collectionName).getCollection();
        final Bson modelFilter = Filters.eq(filter_1, doc.get(filter_1));
        final ReplaceOptions options = new ReplaceOptions().upsert(true);
        // With sync the replace runs on the calling thread and its exceptions reach the caller.
        if (sync) {
            documentMongoCollection.replaceOne(modelFilter, doc, options);
            return;
        }
        // A new pool is built per call; shutdown in finally still lets the already-submitted
        // replace run, then the threads end.
        final ExecutorService executorService =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        try {
            // Errors thrown by replaceOne happen on the pool thread and do not reach this catch,
            // which only covers the execute call itself.
            executorService.execute(() -> documentMongoCollection.replaceOne(modelFilter, doc, options));
        } catch (Exception e) {
            String errS = String.format("%s  =  %s  =  %s  =  %s", object.toString(),
                collectionName, modelFilter, sync);

            final Logger logger = RPGSharpPlugin.getPluginLogger();
            logger.log(Level.WARNING, "================ void write method error ===============");
            logger.log(Level.WARNING, errS);
            logger.log(Level.WARNING, "================ void write method error ===============");
            e.printStackTrace();
        } finally {
            executorService.shutdown();
        }
    }

    /**
     * filter_2 is ignored; the match value always comes from the object's own filter_1 field.
     */
    @Deprecated
    public static void write(Object object, String collectionName, String filter_1, Object filter_2, boolean sync) {
    	FileUtil.write(object, collectionName, filter_1, sync);
	}

    /**
     * Defaults to the pooled (non-sync) write.
     */
    @Deprecated
    public static void write(Object object, String collectionName, String filter_1, Object filter_2) {
        FileUtil.write(object, collectionName, filter_1, filter_2, false);
	}
	
	public static void delete(String collectionName, String uniqueKey){
		RPGSharpDB.getRPGSharpDB(collectionName).deleteOneAsync(uniqueKey);
	}

    public static void delete(Object object, String collectionName, String filterName) {
        RPGSharpDB.getRPGSharpDB(collectionName).deleteOneAsync(filterName, object);
    }

    /**
     * sync picks deleteMany on the calling thread; otherwise deleteManyAsync is used.
     */
    public static void delete(String collectionName, String key, String value, boolean sync) {
        final RPGSharpDB db = RPGSharpDB.getRPGSharpDB(collectionName);
        if (sync)
            db.deleteMany(key, value);
        else db.deleteManyAsync(key, value);
    }

    /**
     * Defaults to the non-sync delete.
     */
    public static void delete(String collectionName, String key, String value) {
        delete(collectionName, key, value, false);
    }

    /**
     * Defaults sync to false; the flag has no effect further down.
     */
    public static <T> T read(Class<T> clazz, String collectionName, String key, Object value) {
        return FileUtil.read(clazz, collectionName, key, value, false);
    }

    public static <T> T read(Class<T> clazz, String collectionName, String key, Object value, boolean sync) {
        // value.toString() throws on a null value.
        return FileUtil.read(clazz, collectionName, key, value.toString(), sync);
    }

    /**
     * sync is ignored; the lookup always runs on the calling thread.
     */
    public static <T> T read(Class<T> clazz, String collectionName, String key, String value, boolean sync) {
        return read(clazz, collectionName, key, value);
    }

    /**
     * Returns the first document whose key equals value ignoring case, converted to clazz, or null
     * when none matches.
     */
    public static <T> T read(Class<T> clazz, String collectionName, String key, String value) {
        final RPGSharpDB db = RPGSharpDB.getRPGSharpDB(collectionName);
        final MongoCollection<Document> documentMongoCollection = db.getCollection();
        // Anchors and Pattern.quote make the regex an exact, case-insensitive match: "Steve" finds
        // "STEVE" but not "Steve2", and a "." in value matches only a literal dot.
        final Bson filter = Filters.regex(key, "^" + Pattern.quote(value) + "$", "i");
        final Document first = documentMongoCollection.find(filter)
                .first();
        if (first == null) {
            return null;
        }
        return DBUtils.toObject(first, clazz);
    }

    /**
     * The lookup and conversion run on the calling thread; the pool only hands back an object
     * already built.
     */
    public static CompletableFuture<?> readAsync(Class<?> clazz, String collectionName, String key, String value){
        final RPGSharpDB db = RPGSharpDB.getRPGSharpDB(collectionName);
        final MongoCollection<Document> doc = db.getCollection();
        final Bson bson = Filters.regex(key, "^"+Pattern.quote(value)+"$", "i");
        ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        try {
            final Document document = doc.find(bson).first();
            // No match yields a future already completed with null.
            if(document==null) return CompletableFuture.completedFuture(null);
            final Object o = DBUtils.toObject(document, clazz);
            return CompletableFuture.supplyAsync(()-> o, service);
        }catch (Exception e){
            String errs = String.format("%s  =  %s  =  %s  =  %s", clazz.getSimpleName(),
                collectionName, bson, value);
            final Logger logger = RPGSharpPlugin.getPluginLogger();
            logger.log(Level.WARNING, "================ read async method error ===============");
            logger.log(Level.WARNING, errs);
            logger.log(Level.WARNING, "================ read async method error ===============");
            e.printStackTrace();
            // On failure the method returns null instead of a future, so callers must null-check
            // the result before chaining.
            return null;
        } finally {
            service.shutdown();
        }
    }

    /**
     * sync chooses downloadAll or downloadAllAsync; the load message is logged only after that
     * call returns.
     */
    public static List<Document> read(String collectionName, boolean loadMessage, boolean sync) {
        final RPGSharpDB database = RPGSharpDB.getRPGSharpDB(collectionName);
        final List<Document> ret = sync ? database.downloadAll() : database.downloadAllAsync();
        if (loadMessage) {
            final Logger logger = RPGSharpPlugin.getPluginLogger();
            logger.log(Level.INFO, collectionName + "이(가) 정상적으로 로드되었습니다.");
        }

        return ret;
    }

    /**
     * Defaults to the non-sync download.
     */
    public static List<Document> read(String collectionName, boolean loadMessage) {
        return read(collectionName, loadMessage, false);
    }

    /**
     * Unlike the single-object reads, this uses exact, case-sensitive equality on value.
     */
    public static <T> List<T> readList(Class<T> clazz, String collectionName, String key, Object value) {
        // Returns null, not an empty list, when the database is not in use.
        if (!RPGSharpDB.isUse())
            return null;
        List<T> list = new ArrayList<>();
        RPGSharpDB database = RPGSharpDB.getRPGSharpDB(collectionName);
        FindIterable<Document> documents = database.getCollection().find(Filters.eq(key, value));
        for (Document doc : documents) {
            list.add(RPGSharpDB.toObject(doc, clazz));
        }


        return list;
    }

    /**
     * sync is ignored; the query runs on the calling thread.
     */
    public static <T> List<T> readList(Class<T> clazz, String collectionName, String key, Object value, boolean sync) {
        return readList(clazz, collectionName, key, value);
    }

    /**
     * The query and conversion run on the pool thread, filling ret; exceptions there complete the
     * future exceptionally rather than entering this catch.
     */
    public static CompletableFuture<List<?>> readListAsync(Class<?> clazz, String collectionName, String key, String value){
        final RPGSharpDB db = RPGSharpDB.getRPGSharpDB(collectionName);
        final MongoCollection<Document> doc = db.getCollection();
        final Bson bson = Filters.regex(key, "^"+Pattern.quote(value)+"$", "i");
        ArrayList<Object> ret = new ArrayList<>();
        ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        try {
            return CompletableFuture.supplyAsync(()->{
                FindIterable<Document> iter = doc.find(bson);
                for (Document document : iter) {
                    ret.add(DBUtils.toObject(document, clazz));
                }


                return ret;
            }, service);
        }catch (Exception e){
            String errs = String.format("%s  =  %s  =  %s  =  %s", clazz.getSimpleName(),
                collectionName, bson, value);
            final Logger logger = RPGSharpPlugin.getPluginLogger();
            logger.log(Level.WARNING, "================ read async List method error ===============");
            logger.log(Level.WARNING, errs);
            logger.log(Level.WARNING, "================ read async List method error ===============");
            return null;
        } finally {
            // Shutdown after submission still lets the supplied task finish.
            service.shutdown();
        }
    }

    /**
     * sync is ignored.
     */
    public static <T> List<T> read(Class<T> clazz, String collectionName, boolean loadMessage, boolean sync) {
        return read(clazz, collectionName, loadMessage);
    }

    /**
     * Loads every document in the collection; never returns null.
     */
    public static <T> List<T> read(Class<T> clazz, String collectionName, boolean loadMessage) {
        List<T> list = new ArrayList<>();

        try {
            if (!RPGSharpDB.isUse())
                return list;
            RPGSharpDB database = RPGSharpDB.getRPGSharpDB(collectionName);
            FindIterable<Document> documents = database.getCollection().find();
            for (Document doc : documents) {
                list.add(RPGSharpDB.toObject(doc, clazz));
            }
            if (loadMessage) {

                final Logger logger = RPGSharpPlugin.getPluginLogger();
                logger.log(Level.INFO, collectionName+"이(가) 정상적으로 로드되었습니다.");

            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure partway through returns the objects converted before it.
            return list;
        }

    }

    /**
     * Returns null for a missing file or a name not ending in ".json"; malformed JSON throws
     * unchecked instead of returning null.
     */
    public static <T> T read(File file, Class<T> clazz) {
        if (!file.exists())
            return null;
        if (!file.getName().endsWith(".json")) {
            return null;
        }

        try (BufferedReader bufferedReader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            StringBuilder json = new StringBuilder();
            String oneLineString;
            while ((oneLineString = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, which leaves valid JSON valid since line
                // breaks are only whitespace between tokens.
                json.append(oneLineString);
            }
            return DEFAULT_GSON.fromJson(json.toString(), clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static JsonObject read(String json) {
        // Throws when the text is not a JSON object.
        return new JsonParser().parse(json).getAsJsonObject();
    }
	
	public static JsonObject read(File file) {
		// contains rather than endsWith, so names such as "a.json.bak" are accepted here but
		// rejected by read(File, Class).
		if (!file.getName().contains(".json")) {
			return null;
		}
		
		try (InputStream inputStream = Files.newInputStream(file.toPath());
			 InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
			return new JsonParser().parse(reader).getAsJsonObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Concatenates the file's lines without separators; an empty file gives "" and a read error
	 * gives null.
	 */
	public static String toJson(File file) {
		StringBuilder sb = new StringBuilder();
		try (InputStream inputStream = Files.newInputStream(file.toPath());
			 InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
			 BufferedReader bufferedReader = new BufferedReader(reader)) {
			while (bufferedReader.ready()) {
				sb.append(bufferedReader.readLine());
			}
			
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static JsonObject toJsonObject(Object obj) {
		// Pretty printing has no effect on a tree; obj must serialize to a JSON object or this
		// throws.
		return getPrettyPrintGson().toJsonTree(obj).getAsJsonObject();
	}
	
	/**
	 * Every element must be a JSON object, or getAsJsonObject throws.
	 */
	public static List<JsonObject> getList(JsonArray array) {
		Iterator<JsonElement> iterator = array.iterator();
		List<JsonObject> list = new ArrayList<>();
		while (iterator.hasNext()) {
			list.add(iterator.next().getAsJsonObject());
		}
		return list;
	}
	
	public static List<String> getStringList(JsonArray array) {
		Iterator<JsonElement> iterator = array.iterator();
		List<String> list = new ArrayList<>();
		while (iterator.hasNext()) {
			list.add(iterator.next().getAsString());
		}
		return list;
	}
	
	public static List<Integer> getIntegerList(JsonArray array) {
		Iterator<JsonElement> iterator = array.iterator();
		List<Integer> list = new ArrayList<>();
		while (iterator.hasNext()) {
			list.add(iterator.next().getAsInt());
		}
		return list;
	}
	
	/**
	 * Keeps array order; every element must be readable as an int.
	 */
	public static int[] getIntegerArray(JsonArray array) {
		int size = array.size();
		int[] result = new int[size];
		for (int i = 0; i < size; i++) {
			result[i] = array.get(i).getAsInt();
		}
		return result;
	}
	
	/**
	 * Key order follows the set's iteration order, which for JsonObject.entrySet is insertion
	 * order.
	 */
	public static List<String> getKeys(Set<Map.Entry<String, JsonElement>> set) {
		return set.stream().map(Map.Entry::getKey).collect(Collectors.toList());
	}
	
	public static List<String> getKeys(JsonObject obj) {
		return getKeys(obj.entrySet());
	}
	
	/**
	 * Copies the stream to fileUrl; when the file exists and override is false it returns without
	 * reading the stream. The stream is not closed here.
	 */
	public static void moveFile(InputStream inputStream, String fileUrl, boolean override) {
		try {
			File file = new File(fileUrl);
			if (file.exists() && override) {
				file.delete();
			} else if (file.exists() && !override) {
				return;
			}
			// Parent directories are not created, so a missing parent causes an IOException that
			// is only printed.
			Files.copy(inputStream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
