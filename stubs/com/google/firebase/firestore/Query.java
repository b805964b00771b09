/*
 * Stand-in for com.google.firebase.firestore.Query (firebase-firestore is not served): reads the
 * documents of a collection folder of the Firestore stand-in, ordered as asked. As in Firestore,
 * a document that lacks an ordering field is left out, values of different types order as
 * null < boolean < number < string < other, and equal documents order by id in the direction of
 * the last orderBy.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final String mCollectionPath;
    private final List<String> mOrderFields;
    private final List<Direction> mOrderDirections;

    Query(String collectionPath, List<String> orderFields, List<Direction> orderDirections) {
        mCollectionPath = collectionPath;
        mOrderFields = orderFields;
        mOrderDirections = orderDirections;
    }

    /** @return a new query that also orders by the given field */
    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(mOrderFields);
        List<Direction> directions = new ArrayList<>(mOrderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(mCollectionPath, fields, directions);
    }

    /** Reads the documents now; the Task fails if a document file cannot be read. */
    public Task<QuerySnapshot> get() {
        File[] files = FirebaseFirestore.getCollectionDir(mCollectionPath).listFiles();
        List<DocumentSnapshot> documents = new ArrayList<>();
        try {
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    if (!file.isFile() || !name.endsWith(FirebaseFirestore.FILE_SUFFIX)) continue;
                    DocumentSnapshot document = new DocumentSnapshot(
                            name.substring(0, name.length() - FirebaseFirestore.FILE_SUFFIX.length()),
                            FirebaseFirestore.readDocument(file));
                    if (document.getData().keySet().containsAll(mOrderFields)) {
                        documents.add(document);
                    }
                }
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Collections.sort(documents, new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                Direction last = Direction.ASCENDING;
                for (int i = 0; i < mOrderFields.size(); i++) {
                    String field = mOrderFields.get(i);
                    last = mOrderDirections.get(i);
                    int result = compareValues(a.getData().get(field), b.getData().get(field));
                    if (result != 0) return last == Direction.DESCENDING ? -result : result;
                }
                int result = a.getId().compareTo(b.getId());
                return last == Direction.DESCENDING ? -result : result;
            }
        });
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private static int compareValues(Object a, Object b) {
        int typeA = typeOrder(a);
        int typeB = typeOrder(b);
        if (typeA != typeB) return Integer.compare(typeA, typeB);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }
}
