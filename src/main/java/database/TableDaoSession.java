/*
 * Builds one unit of work over the shared database, giving each of the four entity types its own
 * DAO. It takes the DAO configs registered by the master and copies them, so each session gets its
 * own identity scope and sessions keep separate caches. Only the sort-table DAO is exposed through
 * a getter, and the other DAOs are reachable through the session's generic entity operations.
 */
package database;

import com.tordevik.maketable.greendao.MyModel2Dao;
import com.tordevik.maketable.greendao.MyModelDao;
import com.tordevik.maketable.greendao.SortTableDao;
import com.tordevik.maketable.greendao.TableModelDao;
import com.tordevik.maketable.model.MyModel2;
import com.tordevik.maketable.model.MyModel;
import com.tordevik.maketable.model.SortTable;
import com.tordevik.maketable.model.TableModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class TableDaoSession extends AbstractDaoSession {

    private final DaoConfig myModelDaoConfig;
    private final DaoConfig myModel2DaoConfig;
    private final DaoConfig sortTableDaoConfig;
    private final DaoConfig tableModelDaoConfig;

    private final MyModelDao myModelDao;
    private final MyModel2Dao myModel2Dao;
    private final SortTableDao sortTableDao;
    private final TableModelDao tableModelDao;

    public TableDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the master's config free of any scope, so each
        // session gets its own cache. The map must hold an entry for each of the four DAO classes.
        myModelDaoConfig = daoConfigMap.get(MyModelDao.class).clone();
        myModelDaoConfig.initIdentityScope(type);

        myModel2DaoConfig = daoConfigMap.get(MyModel2Dao.class).clone();
        myModel2DaoConfig.initIdentityScope(type);

        sortTableDaoConfig = daoConfigMap.get(SortTableDao.class).clone();
        sortTableDaoConfig.initIdentityScope(type);

        tableModelDaoConfig = daoConfigMap.get(TableModelDao.class).clone();
        tableModelDaoConfig.initIdentityScope(type);

        myModelDao = new MyModelDao(myModelDaoConfig, this);
        myModel2Dao = new MyModel2Dao(myModel2DaoConfig, this);
        sortTableDao = new SortTableDao(sortTableDaoConfig, this);
        tableModelDao = new TableModelDao(tableModelDaoConfig, this);

        // Maps each entity class to its DAO, so the inherited generic methods such as insert or
        // load pick the DAO from the object's class.
        registerDao(MyModel.class, myModelDao);
        registerDao(MyModel2.class, myModel2Dao);
        registerDao(SortTable.class, sortTableDao);
        registerDao(TableModel.class, tableModelDao);
    }

    /**
     * Returns the same instance for the life of the session.
     */
    public SortTableDao getSortTableDao() {
        return sortTableDao;
    }

}
