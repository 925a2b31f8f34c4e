/*
 * Lists and fetches categories through CategoryRepository, which is built from a remote and a
 * local category data source. setUp starts the test server and signs a user up with RxWait.signUp
 * before building the repository. RxWait.value returns the single value of each use case, and the
 * local data source is queried directly to see what listing stored.
 */
package br.com.dalvetec.appmeditacao.data.category;

import static org.junit.Assert.assertEquals;

import static br.com.dalvetec.appmeditacao.testsupport.RxWait.value;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.data.category.local.CategoryLocalDataSource;
import br.com.dalvetec.appmeditacao.data.category.remote.CategoryRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.category.models.Category;
import br.com.dalvetec.appmeditacao.domain.category.usecase.GetCategoryUseCase;
import br.com.dalvetec.appmeditacao.domain.category.usecase.ListCategoriesUseCase;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** The category jobs through the use cases and CategoryRepository, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryRepositoryTest {

	private TestServer server;
	private CategoryRepository repository;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		Context context = RuntimeEnvironment.getApplication();
		RxWait.signUp(context);
		repository = new CategoryRepository(new CategoryRemoteDataSource(context), new CategoryLocalDataSource());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void listsAndStoresTheCategoriesAndGivesTheStoredOnesWhenTheServerIsDown() {
		// The expected image URL is absolute, made from the server's base URL plus the image path.
		String imageUrl = server.server.getBaseUrl() + "images/programa.png";
		List<Category> categories = value(new ListCategoriesUseCase(repository).execute(null));
		assertEquals(Arrays.asList("1", "2"), ids(categories));
		assertEquals(imageUrl, categories.get(0).getImageUrl());
		// Listing also wrote both categories to local storage.
		assertEquals(2, value(new CategoryLocalDataSource().findAll()).size());

		server.stop();
		// With the server stopped, the same use case answers from local storage with the same ids
		// and image URL.
		List<Category> stored = value(new ListCategoriesUseCase(repository).execute(null));
		assertEquals(Arrays.asList("1", "2"), ids(stored));
		assertEquals(imageUrl, stored.get(0).getImageUrl());
	}

	@Test
	public void getsOneCategoryById() {
		// Listing first stores the categories locally before one of them is fetched by id.
		value(new ListCategoriesUseCase(repository).execute(null));

		Category category = value(new GetCategoryUseCase(repository).execute("2"));
		assertEquals("Meditações livres", category.getName());
		assertEquals(2, (int) category.getCategoryType());
		assertEquals(3, (int) category.getExerciseCount());
	}

	/**
	 * Keeps the order of the list, so it can be compared with the expected ids in order.
	 */
	private static List<String> ids(List<Category> categories) {
		List<String> ids = new ArrayList<>();
		for (Category category : categories) {
			ids.add(category.getId());
		}
		return ids;
	}
}
