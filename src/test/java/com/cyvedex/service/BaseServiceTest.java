/*
 * Integration check of the generic service methods through ArticleService on a real database.
 * Inserts fill id, app id, deletion flag and creation time. Reads are limited to the current app
 * id unless the IgnoreAppId variant is used. Updates are either selective or guarded by
 * lockVersion, and updateDelete flags a row instead of removing it. The @Before hook deletes with
 * an empty criteria so each case starts from a known table.
 */
package com.cyvedex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyvedex.ContextTest;
import com.cyvedex.fixture.Article;
import com.cyvedex.fixture.ArticleService;
import com.cyvedex.fixture.TestAuthenticationUser;
import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.simple.mybatis.exception.LockVersionException;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseServiceTest extends ContextTest {

    @Autowired
    private ArticleService articleService;

    @Before
    public void clean() {
        articleService.delete(JpaCriteria.builder());
    }

    private Article article(String title) {
        Article article = new Article();
        article.setTitle(title);
        // lockVersion starts at 0 so the versioned update can expect it to become 1.
        article.setLockVersion(0);
        // summary is filled in so the insert case can show it comes back null, meaning it is not
        // stored.
        article.setSummary("not a column");
        return article;
    }

    @Test
    public void insertFillsGenericPropertiesAndSelectByIdReadsThem() {
        Article article = article("a");
        assertEquals(1, articleService.insert(article));

        Article saved = articleService.selectById(article.getId());
        // The id was never set here, so insert generated it; its length is pinned at 32.
        assertEquals(32, saved.getId().length());
        // The app id comes from the authentication fixture, not from the entity.
        assertEquals(TestAuthenticationUser.APP_ID, saved.getAppId());
        assertFalse(saved.getIsDeleted());
        assertNotNull(saved.getCreateTime());
        assertEquals("a", saved.getTitle());
        assertNull(saved.getSummary());
    }

    @Test
    public void insertBatchAndSelectListOfCurrentAppOnly() {
        Article other = article("other");
        // This row gets another app id, so selectList sees 2 of the 3 inserted rows while
        // selectListIgnoreAppId sees all 3.
        other.setAppId("other-app");
        assertEquals(3, articleService.insertBatch(Arrays.asList(article("a"), article("b"), other)));

        List<Article> list = articleService.selectList(JpaCriteria.builder());
        assertEquals(2, list.size());
        assertEquals(1, articleService.selectList(JpaCriteria.builder().eq("title", "b")).size());
        assertEquals(3, articleService.selectListIgnoreAppId(JpaCriteria.builder()).size());
    }

    @Test
    public void updateSelectiveChangesOnlyGivenField() {
        Article article = article("a");
        articleService.insert(article);

        // change carries only id and title. updateSelective leaves the stored app id and
        // lockVersion 0 untouched, as the assertions below show.
        Article change = new Article();
        change.setId(article.getId());
        change.setTitle("b");
        assertEquals(1, articleService.updateSelective(change));

        Article saved = articleService.selectById(article.getId());
        assertEquals("b", saved.getTitle());
        assertEquals(TestAuthenticationUser.APP_ID, saved.getAppId());
        assertEquals(Integer.valueOf(0), saved.getLockVersion());
    }

    @Test
    public void updateByLockVersionIncrementsAndRejectsStaleVersion() {
        Article article = article("a");
        articleService.insert(article);

        article.setTitle("b");
        // Updating with the stored version 0 succeeds and raises it to 1.
        assertEquals(1, articleService.updateSelectiveByLockVersion(article));
        assertEquals(Integer.valueOf(1), articleService.selectById(article.getId()).getLockVersion());

        try {
            // The object's version must no longer match the stored 1, so LockVersionException is
            // expected; getting past the call fails with AssertionError.
            articleService.updateByLockVersion(article);
            throw new AssertionError("stale version accepted");
        } catch (LockVersionException expected) {
        }
    }

    @Test
    public void updateDeleteHidesRow() {
        Article article = article("a");
        articleService.insert(article);
        articleService.insert(article("b"));

        // The row is only flagged: selectList no longer returns it, but selectById still does,
        // with isDeleted true.
        assertEquals(1, articleService.updateDelete(article.getId()));
        assertEquals(1, articleService.selectList(JpaCriteria.builder()).size());
        assertEquals(1, articleService.selectCount(JpaCriteria.builder().eq("isDeleted", false)));
        assertEquals(Boolean.TRUE, articleService.selectById(article.getId()).getIsDeleted());
    }

    @Test
    public void selectPageGivesRowsAndTotal() {
        articleService.insertBatch(Arrays.asList(article("a"), article("b"), article("c")));

        Page page = new Page();
        // With 3 rows and pages of 2, page 2 holds only the third row, and selectPage writes the
        // total of 3 back into the page object.
        page.setPageNum(2);
        page.setPageSize(2);
        assertEquals(1, articleService.selectPage(page).size());
        assertEquals(3, page.getTotal());
    }

    @Test
    public void selectObjectAndDeleteByCriteria() {
        articleService.insertBatch(Arrays.asList(article("a"), article("b"), article("c")));

        // A custom select clause maps one column to the requested type: count(*) gives 3 and
        // max(title) gives "c".
        assertEquals(Long.valueOf(3), articleService.select(JpaCriteria.builder().select("count(*)"), Long.class));
        assertEquals("c", articleService.select(JpaCriteria.builder().select("max(title)"), String.class));
        assertEquals(Arrays.asList("b"), articleService.selectList(JpaCriteria.builder().select("title").eq("title", "b"), String.class));
        // Without a select clause, select returns the one entity that matches.
        assertEquals("a", articleService.select(JpaCriteria.builder().eq("title", "a")).getTitle());

        assertEquals(1, articleService.delete(JpaCriteria.builder().eq("title", "a")));
        assertEquals(2, articleService.selectCount(JpaCriteria.builder()));
    }
}
