/*
 * Keeps in-memory lists of accounts, categories and fields loaded from a SQLCipher database, and
 * answers lookups from those lists. Each save writes one row to the database first and then
 * mirrors the saved entity into the matching list, so the list stays in line with the table after
 * a successful write. The fetch coroutines fill the lists by replacing their contents, so they
 * must run before any lookup. The find methods scan linearly and throw NoSuchElementException on a
 * miss, and getAccounts and toDescription build on them, so a dangling field or category id makes
 * those throw too.
 */
package app.account;

import app.dao.AccountCategoryEntity;
import app.dao.AccountEntity;
import app.dao.AccountFieldEntity;
import app.dao.AppDatabase;
import app.model.AccountTable;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import net.sqlcipher.database.SQLiteDatabase;
import uiutil.UiHelper;
import kotlin.collections.MapsKt;

public abstract class AbstractAccountRepository {
    /**
     * Source of the database handle for the saves here and for the fetch coroutines.
     */
    public final AppDatabase sqlHelper;
    /**
     * Plain lists shared with the fetch coroutines, which replace their contents; every lookup
     * below reads them.
     */
    public final ArrayList<AccountEntity> accounts;
    public final ArrayList<AccountCategoryEntity> categories;
    public final ArrayList<AccountFieldEntity> fields;

    public AbstractAccountRepository(AppDatabase sqlHelper) {
        Intrinsics.checkNotNullParameter(sqlHelper, "sqlHelper");
        this.sqlHelper = sqlHelper;
        this.accounts = new ArrayList<>();
        this.categories = new ArrayList<>();
        this.fields = new ArrayList<>();
    }

    /**
     * Runs the write at once and returns the Long result without suspending.
     */
    public Object saveCategoryEntity(AccountCategoryEntity entity, Continuation<? super Long> continuation) {
        SQLiteDatabase database = this.sqlHelper.getDatabase();
        AccountTable table = AccountTable.ACCOUNT_CATEGORY;
        // entities without an id are inserted, the others updated by id
        long rowResult = entity.getId() == 0L
                ? database.insert(table.tableName, null, AppUtils.toContentValues(table, entity))
                : database.update(table.tableName, AppUtils.toContentValues(table, entity), "id = ?", new String[]{String.valueOf(entity.getId())});
        // Insert returns the new row id or -1, and update returns the number of rows changed, so a
        // result above zero means success for both.
        Long result = Long.valueOf(rowResult);
        long longValue = result.longValue();
        if (longValue > 0L) {
            // For an insert the entity id is 0 and longValue is the new row id, for example 12.
            // For an update longValue is a row count such as 1, which cannot serve as the id, so
            // the entity's own id has to win.
            long id = UiHelper.firstNonZero(entity.id, longValue);
            // Copies the entity so the cached entry carries the id resolved above.
            AccountCategoryEntity saved = new AccountCategoryEntity(id, entity.type, entity.name, entity.image, entity.theme, entity.fieldId);
            // replace the cached entry with the same id, or append it
            Iterator<AccountCategoryEntity> iterator = this.categories.iterator();
            // Finds the position of the cached entry with the same id, or -1 if there is none. For
            // example, with cached ids 4 and 7 and a saved id of 7, index ends at 1 and that slot
            // is replaced.
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (iterator.next().getId() == saved.id) {
                    break;
                }
                index++;
            }
            if (index == -1) {
                this.categories.add(saved);
                return result;
            }
            this.categories.set(index, saved);
            return result;
        }
        // A failed insert (-1) or an update that matched no row (0) leaves the cache untouched.
        return result;
    }

    /**
     * Uses the same write-then-mirror steps as saveCategoryEntity, applied to fields. Returns the raw
     * insert or update result.
     */
    public final Long saveField(AccountFieldEntity field) {
        SQLiteDatabase database = this.sqlHelper.getDatabase();
        AccountTable table = AccountTable.ACCOUNT_FIELD;
        long rowResult = field.getId() == 0L
                ? database.insert(table.tableName, null, AppUtils.toContentValues(table, field))
                : database.update(table.tableName, AppUtils.toContentValues(table, field), "id = ?", new String[]{String.valueOf(field.getId())});
        Long result = Long.valueOf(rowResult);
        long longValue = result.longValue();
        // Only a positive result touches the list, as in saveCategoryEntity.
        if (longValue > 0L) {
            long id = UiHelper.firstNonZero(field.id, longValue);
            AccountFieldEntity saved = new AccountFieldEntity(id, field.name, field.type, field.content);
            Iterator<AccountFieldEntity> iterator = this.fields.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (iterator.next().getId() == saved.id) {
                    break;
                }
                index++;
            }
            if (index == -1) {
                this.fields.add(saved);
                return result;
            }
            this.fields.set(index, saved);
            return result;
        }
        return result;
    }

    /**
     * Returns the first category in list order with this type, so if two categories share a type
     * the earlier one always wins. An empty list or no match throws.
     */
    public final AccountCategoryEntity findCategoryByType(int type) {
        for (AccountCategoryEntity category : this.categories) {
            if (category.type == type) {
                return category;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Matches by id and throws rather than returning null when no entry matches; findAccountById
     * and findFieldById follow the same rule.
     */
    public final AccountCategoryEntity findCategoryById(long id) {
        for (AccountCategoryEntity category : this.categories) {
            if (category.id == id) {
                return category;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final AccountEntity findAccountById(long id) {
        for (AccountEntity account : this.accounts) {
            if (account.id == id) {
                return account;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final AccountFieldEntity findFieldById(long id) {
        for (AccountFieldEntity field : this.fields) {
            if (field.id == id) {
                return field;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Joins each account with its field by fieldId, keeping the list order. The initial capacity
     * is the size of accounts, and one account whose field is not cached makes the whole call
     * throw.
     */
    public final ArrayList<Account> getAccounts() {
        ArrayList<Account> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.accounts, 10));
        for (AccountEntity account : this.accounts) {
            list.add(new Account(account.id, account.categoryType, findFieldById(account.fieldId)));
        }
        return list;
    }

    /**
     * Returns a new list that may be empty; it never throws.
     */
    public final ArrayList<AccountEntity> getAccountsByCategoryType(int categoryType) {
        ArrayList<AccountEntity> list = new ArrayList<>();
        for (AccountEntity account : this.accounts) {
            if (account.categoryType == categoryType) {
                list.add(account);
            }
        }
        return list;
    }

    /**
     * Resolves in two steps, category by type and then field by that category's fieldId; a miss at
     * either step throws.
     */
    public final AccountFieldEntity findFieldByCategoryType(int categoryType) {
        AccountCategoryEntity category = findCategoryByType(categoryType);
        for (AccountFieldEntity field : this.fields) {
            if (field.id == category.fieldId) {
                return field;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Counts accounts per category type, keeping the order in which each type first appears. For
     * example, account types 2, 1, 2 give {2=2, 1=1}, and no accounts give an empty map.
     */
    public final LinkedHashMap<Integer, Integer> countAccountsByCategoryType() {
        LinkedHashMap<Integer, List<AccountEntity>> groups = new LinkedHashMap<>();
        for (AccountEntity account : this.accounts) {
            Integer key = account.categoryType;
            List<AccountEntity> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(account);
        }
        ArrayList<Pair<Integer, Integer>> counts = new ArrayList<>(groups.size());
        for (Map.Entry<Integer, List<AccountEntity>> entry : groups.entrySet()) {
            int categoryType = entry.getKey().intValue();
            List<AccountEntity> value = entry.getValue();
            counts.add(new Pair<>(categoryType, value.size()));
        }
        // Sizes the map for the number of pairs, with a floor of 16 entries.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(counts, 10));
        LinkedHashMap<Integer, Integer> result = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Pair<Integer, Integer> pair : counts) {
            result.put(pair.getFirst(), pair.getSecond());
        }
        return result;
    }

    /**
     * The name is the first entry of the field's content, which throws if the content is empty.
     * The category is looked up by type, which throws if none matches.
     */
    public final AccountDescription toDescription(Account account) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        return new AccountDescription(account.id, CollectionsKt.first(account.field.content), AccountGroup.AccountGroupFactory.create(findCategoryByType(account.categoryType), 0));
    }
}
