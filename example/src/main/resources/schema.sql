CREATE TABLE note (
    id VARCHAR(32) PRIMARY KEY,
    app_id VARCHAR(32),
    is_deleted BOOLEAN,
    create_time TIMESTAMP,
    update_time TIMESTAMP,
    title VARCHAR(50),
    lock_version INT
);
