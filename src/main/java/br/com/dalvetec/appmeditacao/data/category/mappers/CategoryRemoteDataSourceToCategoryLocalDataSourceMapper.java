/*
 * Reconciles the locally stored categories with a freshly fetched remote list, producing three
 * separate lists for callers to apply: rows to update, rows to create and rows to delete. Ids are
 * matched ignoring case throughout. For example, suppose local holds "a" at timestamp 5 and "b" at
 * 9, and remote holds "A" at 7 and "c" at 1. The update list then gets A (7 > 5), the create list
 * gets c, and the delete list gets b. Every new or updated row is built by map from remote fields,
 * with the image URL decrypted.
 */
package br.com.dalvetec.appmeditacao.data.category.mappers;

import br.com.dalvetec.appmeditacao.Constants;
import br.com.dalvetec.appmeditacao.app.constants.BuildConstants;
import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;
import br.com.dalvetec.appmeditacao.data.category.remote.models.CategoryListResponseModel;
import br.com.dalvetec.appmeditacao.data.category.remote.models.CategoryResponseModel;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.CryptoHelper;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CategoryRemoteDataSourceToCategoryLocalDataSourceMapper {

    /**
     * With no local rows, every remote item is mapped here, which is why createCategoryIfNeeded
     * returns nothing in that case. Otherwise only remote items that match a local id and carry a
     * newer timestamp pass. Remote items that aren't stored yet are left to
     * createCategoryIfNeeded.
     */
    public static List<CategoryDB> getCategoryDBNeedsUpdate(List<CategoryDB> categoryDBS, CategoryListResponseModel categoryListResponseModel) {
        List<CategoryResponseModel> remoteObjectsNeedsUpdate;
        if (categoryDBS.isEmpty()) {
            remoteObjectsNeedsUpdate = categoryListResponseModel.getData();
        } else {
            remoteObjectsNeedsUpdate = StreamSupport.stream(categoryListResponseModel.getData())
                    .filter(categoryResponseModel -> dbCategoryNeedsUpdate(categoryResponseModel, categoryDBS))
                    .collect(Collectors.toList());
        }

        return StreamSupport.stream(remoteObjectsNeedsUpdate)
                .map(categoryResponseModel -> getCategoryUpdated(categoryDBS, categoryResponseModel))
                .collect(Collectors.toList());
    }

    private static boolean dbCategoryNeedsUpdate(CategoryResponseModel categoryResponseModel, List<CategoryDB> categoryDBS) {
        // This is true only if some local row has the same id and an older timestamp. A remote
        // item with no local match yields false.
        Optional<CategoryDB> maybeCategoryDB = StreamSupport.stream(categoryDBS)
                .filter(categoryDB -> isEqualToRemoteObject(categoryDB, categoryResponseModel))
                .filter(categoryDB -> needsUpdate(categoryDB, categoryResponseModel))
                .findFirst();

        return maybeCategoryDB.isPresent();
    }

    private static boolean isEqualToRemoteObject(CategoryDB categoryDB, CategoryResponseModel categoryResponseModel) {
        return categoryDB.getId().equalsIgnoreCase(categoryResponseModel.getId());
    }

    private static boolean needsUpdate(CategoryDB categoryDB, CategoryResponseModel categoryResponseModel) {
        // Strictly greater, so equal timestamps mean no update. The remote value is cut to int, as
        // map stores it.
        return categoryResponseModel.getLastUpdatedAt().intValue() > categoryDB.getLastUpdatedAt();
    }

    /**
     * Both branches build the row from the remote model through map, whether or not a local row
     * with the id exists.
     */
    private static CategoryDB getCategoryUpdated(List<CategoryDB> categoryDBS, CategoryResponseModel categoryResponseModel) {
        CategoryDB category;
        Optional<CategoryDB> categoryOptional = findCategoryForId(categoryDBS, categoryResponseModel);
        if (categoryOptional.isPresent()) {
            category = map(categoryResponseModel, categoryOptional.get());
        } else {
            category = map(categoryResponseModel, null);
        }

        return category;
    }

    private static Optional<CategoryDB> findCategoryForId(List<CategoryDB> categoryDBS, CategoryResponseModel categoryResponseModel) {
        return StreamSupport.stream(categoryDBS)
                .filter(category -> categoryResponseModel.getId().equalsIgnoreCase(category.getId()))
                .findFirst();
    }

    /**
     * The row is filled only from the remote model's fields. Any stored image is cleared, so
     * callers must fetch it again from the image URL.
     */
    private static CategoryDB map(CategoryResponseModel categoryResponseModel, CategoryDB categoryDB) {
        CategoryDB categoryUpdated = new CategoryDB();
        categoryUpdated.setId(categoryResponseModel.getId());
        categoryUpdated.setLastUpdatedAt(categoryResponseModel.getLastUpdatedAt().intValue());
        categoryUpdated.setSequence(categoryResponseModel.getSequence());
        categoryUpdated.setName(categoryResponseModel.getName());
        categoryUpdated.setExerciseCount(categoryResponseModel.getExerciseCount());
        categoryUpdated.setNovel(categoryResponseModel.isNovel());
        categoryUpdated.setModuleType(categoryResponseModel.getModuleType());
        categoryUpdated.setImage(null);

        // The remote image url arrives encrypted
        String password;
        // If getting the password or decrypting throws, the error is only printed. The row is
        // still returned, without the image URL set here.
        try {
            BuildConstants buildConstants = new Constants();
            password = buildConstants.getAWSEncryptPassword();
            categoryUpdated.setImageUrl(CryptoHelper.decrypt(password, categoryResponseModel.getImageUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return categoryUpdated;
    }

    /**
     * A local row is marked for deletion when no remote item shares its id. With an empty local
     * list, an empty mutable list is returned.
     */
    public static List<CategoryDB> deleteCategoryIfNeeded(List<CategoryDB> categoryDBS, CategoryListResponseModel categoryListResponseModel) {
        List<CategoryDB> categoryToRemove = new ArrayList<>();

        if (!categoryDBS.isEmpty()) {
            categoryToRemove = StreamSupport.stream(categoryDBS)
                    .map(categoryDB -> getCategoryToRemove(categoryDB, categoryListResponseModel))
                    .filter(categoryDB -> categoryDB != null)
                    .collect(Collectors.toList());
        }

        return categoryToRemove;
    }

    private static CategoryDB getCategoryToRemove(CategoryDB categoryDB, CategoryListResponseModel categoryListResponseModel) {
        CategoryDB categoryDBToDelete = null;
        Optional<CategoryResponseModel> categoryResponseModelOptional = findCategoryResponseModelForId(categoryDB, categoryListResponseModel);
        if (!categoryResponseModelOptional.isPresent()) {
            categoryDBToDelete = categoryDB;
        }

        return categoryDBToDelete;
    }

    private static Optional<CategoryResponseModel> findCategoryResponseModelForId(CategoryDB categoryDB, CategoryListResponseModel categoryListResponseModel) {
        return StreamSupport.stream(categoryListResponseModel.getData())
                .filter(categoryResponseModel -> categoryDB.getId().equalsIgnoreCase(categoryResponseModel.getId()))
                .findFirst();
    }

    /**
     * This only runs when local rows exist; the empty case is already covered by
     * getCategoryDBNeedsUpdate. Remote items whose id has no local match become new rows.
     */
    public static List<CategoryDB> createCategoryIfNeeded(List<CategoryDB> categoryDBS, CategoryListResponseModel categoryListResponseModel) {
        List<CategoryDB> categoryToCreate = new ArrayList<>();
        if (!categoryDBS.isEmpty()) {
            categoryToCreate = StreamSupport.stream(categoryListResponseModel.getData())
                    .map(categoryResponseModel -> getCategoryCreate(categoryDBS, categoryResponseModel))
                    .filter(categoryDB -> categoryDB != null)
                    .collect(Collectors.toList());
        }

        return categoryToCreate;
    }

    /**
     * A null return means the id is already stored. The caller filters these nulls out.
     */
    private static CategoryDB getCategoryCreate(List<CategoryDB> categoryDBS, CategoryResponseModel categoryResponseModel) {
        CategoryDB categoryToAdd = null;
        Optional<CategoryDB> categoryDBOptional = findCategoryForId(categoryDBS, categoryResponseModel);
        if (!categoryDBOptional.isPresent()) {
            categoryToAdd = map(categoryResponseModel, new CategoryDB());
        }

        return categoryToAdd;
    }
}
