/*
 * Runs insert, replace, delete and read operations on a MongoDB collection of BSON documents,
 * either on the calling thread or on a worker thread. Each public method takes an async flag and
 * passes the same arguments to a private helper, which issues the driver calls. Writes run
 * asynchronously return at once, with no result and no error reported to the caller. Reads run
 * asynchronously still wait for the worker's result before returning. Documents are matched either
 * by a field's presence ("head") or by a field equal to a value (key and value).
 */
package com.hj.rpgsharp.rpg.apis.database;

import com.google.common.collect.Lists;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bson.Document;

public class DBUploader {

    /**
     * Size of every pool created below, though each pool is given only one task.
     */
    private static final int MAX_THREAD = 4;


    public static void insertOne(MongoCollection<Document> collection, Document document, boolean async) {
        if (async) {
            // A fresh pool is made on each call; shutdown() accepts no further tasks but lets the
            // queued insert finish, so the thread ends once the write completes.
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> insert(collection, document));
            executorService.shutdown();
        } else insert(collection, document);
    }

    public static void insertMany(MongoCollection<Document> collection, List<Document> documents, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> insert(collection, documents));
            executorService.shutdown();
        } else insert(collection, documents);
    }

    /**
     * Replaces every document that has the head field with the given one. For example, with head
     * "uuid", all documents carrying a uuid field are deleted and the single document is inserted.
     */
    public static void updateOne(final MongoCollection<Document> collection, final Document document, final String head, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> update0(collection, document, head));
            executorService.shutdown();
        } else update0(collection, document, head);
    }

    public static void updateOne(final MongoCollection<Document> collection, final Document document, final String key, final Object value, boolean async) {
        // The delete runs on the calling thread even when async is true; only the following insert
        // is handed to the worker.
        collection.deleteMany(Filters.eq(key, value));
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> collection.insertOne(document));
            executorService.shutdown();
        } else collection.insertOne(document);
    }

    /**
     * Removes every document having the head field, then inserts the whole list in its place.
     */
    public static void updateMany(final MongoCollection<Document> collection, final List<Document> documents, final String head, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> update(collection, documents, head));
            executorService.shutdown();
        } else update(collection, documents, head);
    }

    /**
     * Removes every document whose key equals value, then inserts the list, so documents sharing
     * that value are swapped as a group.
     */
    public static void updateMany(final MongoCollection<Document> collection, final List<Document> documents, final String key, final Object value, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> update(collection, documents, key, value));
            executorService.shutdown();
        } else update(collection, documents, key, value);
    }

    /**
     * Drops the entire collection and refills it from the list, leaving exactly the given
     * documents.
     */
    public static void replaceAll(MongoCollection<Document> collection, List<Document> documents, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> replace(collection, documents));
            executorService.shutdown();
        } else replace(collection, documents);
    }

    /**
     * Removes just the first document found that has the head field; deleteMany removes all such
     * documents.
     */
    public static void deleteOne(MongoCollection<Document> collection, String head, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> delete0(collection, head));
            executorService.shutdown();
        } else delete0(collection, head);
    }

    /**
     * Removes just the first document whose key equals value.
     */
    public static void deleteOne(MongoCollection<Document> collection, String key, Object value, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> delete0(collection, key, value));
            executorService.shutdown();
        } else delete0(collection, key, value);
    }

    public static void deleteMany(MongoCollection<Document> collection, String head, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> delete(collection, head));
            executorService.shutdown();
        } else delete(collection, head);
    }

    public static void deleteMany(MongoCollection<Document> collection, String key, Object value, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> delete(collection, key, value));
            executorService.shutdown();
        } else delete(collection, key, value);
    }

    /**
     * Drops the collection itself, not only its documents.
     */
    public static void deleteAll(MongoCollection<Document> collection, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            executorService.execute(() -> delete(collection));
            executorService.shutdown();
        } else delete(collection);
    }

    public static Document downloadOne(MongoCollection<Document> collection, String head, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            try {
                // get() blocks until the worker finishes, so the caller still waits and receives
                // the document on return.
                return executorService.submit(() -> download0(collection, head)).get();
            } catch (ExecutionException | InterruptedException e) {
                // On the async path, a failure or interruption is printed and turned into null;
                // the synchronous path lets the same exception reach the caller.
                e.printStackTrace();
                return null;
            } finally {
                executorService.shutdown();
            }
        }
        // Reached only when async is false.
        return download0(collection, head);
    }

    /**
     * Same as the head variant, but matches documents whose key equals value.
     */
    public static Document downloadOne(MongoCollection<Document> collection, String key, Object value, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            try {
                return executorService.submit(() -> download0(collection, key, value)).get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return null;
            } finally {
                executorService.shutdown();
            }
        }
        return download0(collection, key, value);
    }

    /**
     * Returns every document with the head field. An empty result gives an empty list, while an
     * async failure gives null, so callers can tell the two apart.
     */
    public static List<Document> downloadMany(MongoCollection<Document> collection, String head, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            try {
                return executorService.submit(() -> download(collection, head)).get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return null;
            } finally {
                executorService.shutdown();
            }
        }
        return download(collection, head);
    }

    public static List<Document> downloadMany(MongoCollection<Document> collection, String key, Object value, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            try {
                return executorService.submit(() -> download(collection, key, value)).get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return null;
            } finally {
                executorService.shutdown();
            }
        }
        return download(collection, key, value);
    }

    /**
     * Reads the whole collection without a filter.
     */
    public static List<Document> downloadAll(MongoCollection<Document> collection, boolean async) {
        if (async) {
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD);
            try {
                return executorService.submit(() -> download(collection)).get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return null;
            } finally {
                executorService.shutdown();
            }
        }
        return download(collection);
    }

    private static void insert(MongoCollection<Document> collection, Document document) {
        collection.insertOne(document);
    }

    private static void insert(MongoCollection<Document> collection, List<Document> documents) {
        collection.insertMany(documents);
    }

    /**
     * Delete and insert are separate calls, so if the insert fails the matching documents are
     * already gone.
     */
    private static void update0(final MongoCollection<Document> collection, final Document document, final String head) {
        collection.deleteMany(Filters.exists(head));
        collection.insertOne(document);
    }

    private static void update0(final MongoCollection<Document> collection, final Document document, final String key, final Object value) {
        collection.deleteMany(Filters.eq(key, value));
        collection.insertOne(document);
    }

    private static void update(final MongoCollection<Document> collection, final List<Document> documents, final String head) {
        collection.deleteMany(Filters.exists(head));
        collection.insertMany(documents);
    }

    private static void update(final MongoCollection<Document> collection, final List<Document> documents, final String key, final Object value) {
        collection.deleteMany(Filters.eq(key, value));
        collection.insertMany(documents);
    }

    private static void replace(MongoCollection<Document> collection, List<Document> documents) {
        // Dropping and then inserting recreates the collection. A failing insert leaves it missing
        // or empty.
        collection.drop();
        collection.insertMany(documents);
    }

    private static void delete0(MongoCollection<Document> collection, String head) {
        // deleteOne removes at most one match; which one is not chosen by this code.
        collection.deleteOne(Filters.exists(head));
    }

    private static void delete0(MongoCollection<Document> collection, String key, Object value) {
        collection.deleteOne(Filters.eq(key, value));
    }

    private static void delete(MongoCollection<Document> collection, String head) {
        collection.deleteMany(Filters.exists(head));
    }

    private static void delete(MongoCollection<Document> collection, String key, Object value) {
        collection.deleteMany(Filters.eq(key, value));
    }

    private static void delete(MongoCollection<Document> collection) {
        collection.drop();
    }

    private static Document download0(MongoCollection<Document> collection, String head) {
        // first() gives null when no document has the field.
        return collection.find(Filters.exists(head)).first();
    }

    private static Document download0(MongoCollection<Document> collection, String key, Object value) {
        return collection.find(Filters.eq(key, value)).first();
    }

    private static List<Document> download(MongoCollection<Document> collection, String head) {
        MongoCursor<Document> cursor = collection.find(Filters.exists(head)).iterator();
        // Both branches build a fresh list; the check only skips copying when the cursor is empty.
        return !cursor.hasNext() ? Lists.newArrayList() : Lists.newArrayList(cursor);
    }

    private static List<Document> download(MongoCollection<Document> collection, String key, Object value) {
        MongoCursor<Document> cursor = collection.find(Filters.eq(key, value)).iterator();
        return !cursor.hasNext() ? Lists.newArrayList() : Lists.newArrayList(cursor);
    }

    private static List<Document> download(MongoCollection<Document> collection) {
        // Copies every document of the collection into memory at once.
        return Lists.newArrayList(collection.find().iterator());
    }

}
