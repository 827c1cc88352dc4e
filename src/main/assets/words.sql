CREATE TABLE categories (id INTEGER PRIMARY KEY, title_en TEXT, title_fr TEXT);
INSERT INTO categories VALUES (0, 'Alphabet', 'Alphabet'), (1, 'Greetings', 'Salutations'), (2, 'Numbers', 'Nombres'), (3, 'Food', 'Nourriture');
CREATE TABLE words (id INTEGER PRIMARY KEY, category_id INTEGER, japanese TEXT, romaji TEXT, meaning TEXT, audio TEXT, bookmark INTEGER);
INSERT INTO words VALUES (1, 1, 'こんにちは', 'konnichiwa', 'Hello', 'konnichiwa', 0), (2, 1, 'ありがとう', 'arigatou', 'Thank you', 'arigatou', 0),
(3, 1, 'さようなら', 'sayounara', 'Goodbye', 'sayounara', 0), (4, 2, 'いち', 'ichi', 'One', 'ichi', 0), (5, 2, 'に', 'ni', 'Two', 'ni', 0),
(6, 3, 'みず', 'mizu', 'Water', 'mizu', 0), (7, 3, 'ごはん', 'gohan', 'Rice', 'gohan', 0);
CREATE TABLE grammars (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
INSERT INTO grammars VALUES (1, 'The particle は', '<b>は (wa)</b> marks the topic.<br>わたしは がくせいです。'),
(2, 'The particle の', '<b>の (no)</b> links two nouns.<br>わたしの ほん<br>my book');
